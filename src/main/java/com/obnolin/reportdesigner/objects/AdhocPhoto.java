/*
 * A user-supplied picture placed on the report canvas. The constructor keeps only the file's name
 * and loads the image from Main.tempDirectory. draw then paints it at the inherited position and
 * size and overlays the selection or hover tint.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;

import obnolin.Main;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.io.File;

import javax.swing.ImageIcon;

public class AdhocPhoto extends PhotosGeneric
{
	String imageFilename = null;
	public AdhocPhoto()
	{
		setDefaults();
	}
	public AdhocPhoto(File file, int width, int height)
	{
		this();
		// Only the name is kept, so new File("/a/b/pic.jpg") loads tempDirectory/pic.jpg rather
		// than the given path.
		this.imageFilename = file.getName();
		this.img = new ImageIcon(Main.tempDirectory + "/" + imageFilename);
		this.img.getImage().flush();
		// Canvas size is set before adjustScale, so that call sees the new width and height.
		this.canvasWidth=width;
		this.canvasHeight=height;
		adjustScale(scale);		
	}
	public File getImageFile() {
		return new File(Main.tempDirectory + "/" + this.imageFilename);
	}
	public String getImageFilename()
	{
		return imageFilename;
	}
	public void setImageFilename(String filename)
	{
		this.imageFilename = filename;
		this.img = new ImageIcon(Main.tempDirectory +"/" + filename);
	}
	public String toString()
	{
		return "Image";
	}
	private void setDefaults()
	{
		this.verticalPosition = 48;
		this.horizontalPosition = 15;
		this.scale = 6;					
	}
	public void draw(Graphics2D g2d, ImageObserver w)
	{
		System.out.println("In draw: " + img.getIconWidth() + " " + img.getIconHeight());
		int x = getX();
		int y = getY();
		g2d.drawImage(img.getImage(), x, y, photoWidth, photoHeight, w);
		// Records the painted rectangle in boundingArea; the selected branch takes precedence over
		// hovered, so at most one tint is drawn.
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
