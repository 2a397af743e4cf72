/*
 * Common contract for canvas elements: drawing, hover and click detection with their resets,
 * position and snapping, scaling and sizing, colour, and canvas resizing.
 */
package com.obnolin.reportdesigner.objects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

public interface DesignerObjects {
	/**
	 * The implementations here paint the element and store its painted rectangle in boundingArea.
	 */
	public void draw(Graphics2D g2d, ImageObserver w);
	public boolean detectHover(int screenX, int screenY);
	public void resetHover();
	public boolean detectClick(int screenX, int screenY);
	public void resetClick();
	public int getX();
	public int getY();
	public void moveToSnap(int snapX, int snapY);
	public int getVerticalPosition();
	public int getHorizontalPosition();
	public void adjustScale(int scale);
	public void adjustDimension(boolean width, boolean buttonIsDown);
	public void setColor(Color c);
	public int getHeight();
	public int getWidth();
	public void refreshCanvasSize(int width, int height);
	public void doClick();	
}
