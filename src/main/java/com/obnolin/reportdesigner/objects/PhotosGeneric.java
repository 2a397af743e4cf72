package com.obnolin.reportdesigner.objects;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * Holds common attributes and methods for all photos in the report cover page.
 *
 */

public abstract class PhotosGeneric implements DesignerObjects {
    protected ImageIcon img; //actual image
    protected int canvasWidth, canvasHeight; //current size of canvas
    protected int photoWidth, photoHeight; //in pixels
    protected int verticalPosition, horizontalPosition;
    protected int scale; //display scale in tenths of the canvas width
    protected Rectangle boundingArea;
    protected boolean hovered = false, selected = false;

    /**
     * @return the image
     */
    public Image getImage() {
        return this.img.getImage();
    }

    public int getCanvasWidth() {
        return this.canvasWidth;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public int getCanvasHeight() {
        return this.canvasHeight;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    /**
     * @return the photoWidth
     */
    @Override
    public int getWidth() {
        return photoWidth;
    }

    /**
     * @param width the photo Width to set
     */
    public void setPhotoWidth(int width) {
        this.photoWidth = width;
    }

    /**
     * @return the photoHeight
     */
    @Override
    public int getHeight() {
        return photoHeight;
    }

    /**
     * @param height the photo Height to set
     */
    public void setPhotoHeight(int height) {
        this.photoHeight = height;
    }

    /**
     * @return the verticalpositions
     */
    @Override
    public int getVerticalPosition() {
        return verticalPosition;
    }

    /**
     * @param vp the vertical position to set
     */
    public void setVerticalPosition(int vp) {
        this.verticalPosition = vp;
    }

    /**
     * @return the horizontal position
     */
    @Override
    public int getHorizontalPosition() {
        return horizontalPosition;
    }

    /**
     * @param hp the horizontal position
     */
    public void setHorizontalPosition(int hp) {
        this.horizontalPosition = hp;
    }

    /**
     * X-coordinate that correspond to horizontal position for the top-left
     * corner of the icon.
     *
     * @return the corresponding x-coordinate
     */
    @Override
    public int getX() {
        // The canvas width is split into 74 steps. The product is formed before the integer
        // division, so 37 on a 740-wide canvas gives 370.
        return horizontalPosition * canvasWidth / 74;
    }

    /**
     * Y-coordinate that correspond to vertical position for the top-left
     * corner of the icon.
     *
     * @return the corresponding y-coordinate
     */
    @Override
    public int getY() {
        // The height is split into 96 steps: 48 on a 960-high canvas gives 480.
        return verticalPosition * (canvasHeight - 0) / 96 + 0;
    }

    @Override
    public void moveToSnap(int hp, int vp) {
        this.horizontalPosition = hp;
        this.verticalPosition = vp;
    }

    /**
     * Return the display scale for the image
     *
     * @return the scale
     */
    public int getScale() {
        return scale;
    }

    /**
     * Set the display scale for the image
     *
     * @param scale the scale to set
     */
    public void setScale(int scale) {
        this.scale = scale;
        adjustScale(scale);
    }

    @Override
    public void adjustScale(int value) {
        // The requested value is kept unclamped; the clamp only limits the computed pixel size.
        this.scale = value;
        // The limit comes from the image width: 1226 pixels allows 20 and 300 allows 4. An image
        // under 62 pixels wide gives 0, and so a zero-size photo.
        int maxscale = (int)(this.img.getIconWidth() / 613.0 * 10.0);
        if (value > maxscale) {
            value = maxscale;
        }
        // The height keeps the image's aspect ratio. A 600-wide canvas at scale 5 gives width 300,
        // and a 1200 by 800 image then gets height 200.
        this.photoWidth = (int)(this.canvasWidth * value / 10.0);
        this.photoHeight = (int)(this.photoWidth / (float)this.img.getIconWidth() * this.img.getIconHeight());
    }

    @Override
    public void refreshCanvasSize(int canvasWidth, int canvasHeight) {
        this.canvasHeight = canvasHeight;
        this.canvasWidth = canvasWidth;
        // Recomputes the pixel size from the stored scale for the new canvas.
        adjustScale(this.scale);
    }

    /**
     * Call for hover detection
     *
     * @param x inspection panel position x
     * @param y inspection panel position y
     * @return whether hovered or not
     */
    @Override
    public boolean detectHover(int x, int y) {
        // boundingArea is never assigned in this class. It must be set before hover or click
        // detection, or contains() throws NullPointerException.
        if (this.boundingArea.contains(x, y)) {
            hovered = true;
        }
        else {
            hovered = false;
        }
        return hovered;
    }

    /**
     * Reset icon-hovered-over status to false
     */
    @Override
    public void resetHover() {
        hovered = false;
    }

    /**
     * Call for selection detection
     *
     * @param x inspection panel position x
     * @param y inspection panel position y
     * @return whether selected or not
     */
    @Override
    public boolean detectClick(int x, int y) {
        // A miss clears the selection, so every click decides it again.
        if (this.boundingArea.contains(x, y)) {
            selected = true;
        }
        else {
            selected = false;
        }
        return selected;
    }

    /**
     * Reset icon-selected status to false
     */
    @Override
    public void resetClick() {
        selected = false;
    }

    @Override
    public void doClick() {
        selected = true;
    }

    @Override
    public void adjustDimension(boolean x_added_dimension, boolean y_added_dimension) {

    }

    @Override
    public void setColor(Color color) {
        
    }
}
