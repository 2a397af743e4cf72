/*
 * Cover photo element: shows the first slot photo of photo page 0 when one is set, otherwise a
 * bundled placeholder. It sits higher when the logo prints at the bottom. draw paints it scaled
 * and overlays the selection or hover tint.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;

import obnolin.MainFrame;
import obnolin.PhotoPage;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class CoverPhoto extends PhotosGeneric{
	
	public CoverPhoto()
	{	
		// Uses the file's absolute path, so the image is read from wherever that photo file lives.
		if (PhotoPage.getPhotoPage(0).slot1.photoFile != null)
			img = new ImageIcon(PhotoPage.getPhotoPage(0).slot1.photoFile.getAbsolutePath());
		else
			img = new ImageIcon(this.getClass().getResource("/obnolin/images/Cover Photo Placeholder.png"));
		img.getImage().flush();
		setDefaults();
	}
	public CoverPhoto(int width, int height)
	{
		this();
		this.canvasWidth=width;
		this.canvasHeight=height;
		adjustScale(scale);
	}
	public String toString()
	{
		return "Cover Photo";
	}
	private void setDefaults()
	{
		// Vertical position 12 with the logo at the bottom, 28 otherwise, leaving room for a top
		// logo placed at 16.
		if (MainFrame.templateInfo.getPrintLogoAtBottom())
			this.verticalPosition = 12;
		else
			this.verticalPosition = 28;				
		this.horizontalPosition = 15;
		this.scale = 6;					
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
