/*
 * A filled rectangle element: constructors set scale, position and a fill style. draw paints the
 * fill, records its rectangle in boundingArea, then paints either the selection tint with its icon
 * or the hover tint over it.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * Initially, draw a box right in the middle of screen with some
 * height and width
 */
public class Box extends ShapesGeneric
{
	public Box()
	{
		this.scaleX = 10;
		this.scaleY = 4;
		shapeStyle = new Style();
		// Alpha 150 of 255 makes the default blue fill partly see-through.
		shapeStyle.backgroundColor = new Color(0, 0, 200, 150);
		this.verticalPosition = 48;
		this.horizontalPosition = 38;
	}
	public Box(int width, int height)
	{
		this();
		this.canvasWidth=width;
		this.canvasHeight=height;		
		// Runs after canvasWidth and canvasHeight are set, so both axis adjustments see the new
		// canvas size.
		adjustScaleX(scaleX);
		adjustScaleY(scaleY);	
	}
	public Box(int scaleX, int horizontalPosition, int verticalPosition, Color color)
	{
		// Applies the defaults first, then overrides position, horizontal scale and colour; scaleY
		// stays 4.
		this();
		this.horizontalPosition = horizontalPosition;
		this.verticalPosition = verticalPosition;
		this.scaleX = scaleX;
		this.scaleY = 4;
		shapeStyle.backgroundColor = color;
	}
	public String toString()
	{
		return "Box";
	}
	
	public void draw(Graphics2D g2d, ImageObserver w)
	{
		int x = getX();
		int y = getY();
		g2d.setColor(shapeStyle.backgroundColor);
		g2d.fillRect(x, y, shapeWidth, shapeHeight);
		boundingArea = new Rectangle(x, y, shapeWidth, shapeHeight);
		if (selected)
		{		
			g2d.setColor(BorderResources.alertColor);
			g2d.fillRect(x, y, shapeWidth, shapeHeight);	
			g2d.drawImage(BorderResources.firstIcon.getImage(), x, y, BorderResources.firstIcon.getIconWidth(), BorderResources.firstIcon.getIconHeight(), w);				
		}
		else if (hovered)
		{
			g2d.setColor(BorderResources.highlightColor);
			g2d.fillRect(x,y,shapeWidth, shapeHeight);					
		}
	}
}
