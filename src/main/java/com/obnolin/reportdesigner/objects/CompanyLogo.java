/*
 * Company logo element: the constructor loads a logo from the application's Data folder,
 * preferring PNG over JPG and falling back to a bundled placeholder. It positions the logo from
 * the template's logo settings. draw paints the image scaled to photoWidth by photoHeight and
 * overlays the selection or hover tint.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;

import obnolin.MainFrame;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.io.File;

import javax.swing.ImageIcon;

public class CompanyLogo extends PhotosGeneric {
	
	public CompanyLogo()
	{
		File png = new File(MainFrame.appDirectory 
			+ "/Data/CompanyLogo.png");
		File jpg = new File(MainFrame.appDirectory 
			+ "/Data/CompanyLogo.jpg");		
		if (png.exists())
		{
			img = new ImageIcon(MainFrame.appDirectory 
				+ "/Data/CompanyLogo.png");			
		}				
		else if (jpg.exists())
		{
			img = new ImageIcon(MainFrame.appDirectory 
				+ "/Data/CompanyLogo.jpg");			
		}					
		else
			img = new ImageIcon(this.getClass().getResource("/obnolin/images/Company Logo Placeholder.png"));
		// flush discards the decoded pixels, so the next draw rebuilds them from the source.
		img.getImage().flush();
		setDefaults();
	}
	public CompanyLogo(int width, int height)
	{
		this();
		this.canvasWidth=width;
		this.canvasHeight=height;
		// Runs after the canvas size is stored, so the scale call sees it.
		adjustScale(scale);
	}
	public String toString()
	{
		return "Company Logo";
	}
	private void setDefaults()
	{
		if (MainFrame.templateInfo.getPrintLogoAtBottom())
			this.verticalPosition = 78;
		else
			this.verticalPosition = 16;				
		// Logo alignment 0, 1 or 2 maps to horizontal positions 0, 26 and 52; any other value
		// leaves horizontalPosition as it was.
		switch(MainFrame.templateInfo.getLogoAlignment())
		{
			case 0:
				this.horizontalPosition = 0;
				break;
			case 1:
				this.horizontalPosition = 26;
				break;
			case 2:
				this.horizontalPosition = 52;
				break;				
		}				
		this.scale = 3;					
	}
	public void draw(Graphics2D g2d, ImageObserver w)
	{
		int x = getX();
		int y = getY();
		g2d.drawImage(img.getImage(), x, y, photoWidth, photoHeight, w);
		boundingArea = new Rectangle(x, y, photoWidth, photoHeight);
		if (selected)
		{		
			g2d.setColor(BorderResources.alertColor);
			g2d.fillRect(x, y, photoWidth, photoHeight);	
			g2d.drawImage(BorderResources.firstIcon.getImage(), x, y, BorderResources.firstIcon.getIconWidth(), BorderResources.firstIcon.getIconHeight(), w);				
		}
		else if (hovered)
		{
			g2d.setColor(BorderResources.highlightColor);
			g2d.fillRect(x,y,photoWidth, photoHeight);					
		}
	}
}
