package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * Generic text properties that is common to all text objects 
 * This class implements the DesignerObjects interface 
 */
public abstract class TextsGeneric implements DesignerObjects{
    
    protected int verticalPosition;
    protected int horizontalPosition;
    protected int canvasWidth;
    protected int canvasHeight;
    
    protected AlignmentEnum alignment;
    
    protected boolean hovered = false;
    protected boolean selected = false;
    protected String displayText = "";
    
    protected Rectangle boundingArea;
    
    protected float textResizeFactor = 1; 
    /**
     * 612 is 8.5 inches at 72 points per inch.
     */
    protected final float PAGE_WIDTH = 612f; //Letter-8.5x11
    
    /**
     * Zero means no measured width, so getAnchorX uses the grid position as it is.
     */
    protected float maxTextWidth = 0;
    
    public TextsGeneric(){
        alignment = AlignmentEnum.ALIGN_CENTER;
    }
    
    /**
     * @return the canvasWidth
     */
    public int getCanvasWidth() {
        return canvasWidth;
    }

    /**
     * @param canvasWidth the canvasWidth to set
     */
    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    /**
     * @return the canvasHeight
     */
    public int getCanvasHeight() {
        return canvasHeight;
    }

    /**
     * @param canvasHeight the canvasHeight to set
     */
    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    /**
     * @return the alignment
     */
    public AlignmentEnum getAlignment() {
        return alignment;
    }

    /**
     * @return the verticalPosition
     */
    @Override
    public int getVerticalPosition() {
        return verticalPosition;
    }

    /**
     * @param verticalPosition the verticalPosition to set
     */
    public void setVerticalPosition(int verticalPosition) {
        this.verticalPosition = verticalPosition;
    }

    /**
     * @return the horizontalPosition
     */
    @Override
    public int getHorizontalPosition() {
        return horizontalPosition;
    }

    /**
     * @param horizontalPosition the horizontalPosition to set
     */
    public void setHorizontalPosition(int horizontalPosition) {
        this.horizontalPosition = horizontalPosition;
    }
    
    @Override
    public int getWidth(){
        // Size comes from boundingArea, which must be set before any width, height, hover, click
        // or drawAnchor call.
        return boundingArea.width;
    }
    
    @Override
    public int getHeight(){
        return boundingArea.height;
    }
    
    /**
     * Offsets an object inside a container from the anchor. A container of 200 and an object of
     * 120 give +40 when centred and +80 when right aligned. A wider object gives a negative
     * offset.
     */
    public int getX(float containerWidth, float objectWidth) {                
        // A null alignment makes this switch throw NullPointerException. The constructor sets
        // ALIGN_CENTER, but setAlignment accepts null.
        switch (alignment){
            case ALIGN_LEFT:
                return getAnchorX();
            case ALIGN_CENTER:
                return getAnchorX() + ((int)((containerWidth-objectWidth)/2));
            case ALIGN_RIGHT:
                return getAnchorX() + ((int)(containerWidth-objectWidth));                
            default:
                return 0;
        }
    }
    
    /**
     * Returns X position of anchor point
     * @return x position of anchor
     */
    public int getAnchorX(){
        // With a measured text width, the grid point becomes the text's centre or right edge.
        // Column 37 on a 740-wide canvas is 370, so 100-wide text starts at 320 when centred or
        // 270 when right aligned. ALIGN_LEFT falls through to the plain position.
        if (maxTextWidth > 0){
            switch (alignment){
                case ALIGN_CENTER:
                    //Adjust to horizontal center
                    return ((int)((horizontalPosition * canvasWidth) / 74 - maxTextWidth/2));                
                case ALIGN_RIGHT:
                    //Adjust to right aligned
                    return ((int)((horizontalPosition * canvasWidth) / 74 - maxTextWidth));
            }
        }
        
        return ((horizontalPosition * canvasWidth) / 74);
    }
    
    //Positions are on a grid of 74 columns by 96 rows
    @Override
    public int getX() {                
        // Unlike getAnchorX, this ignores alignment and maxTextWidth.
        return ((horizontalPosition * canvasWidth) / 74);            
    }

    @Override
    public int getY() {                
        return ((verticalPosition * canvasHeight) / 96) ;
    }
    
    @Override
    public void moveToSnap(int x, int y){
        horizontalPosition = x;
        verticalPosition = y;
    }
    
    public void setAlignment(AlignmentEnum alignment) {
        this.alignment = alignment;
    }
    
    @Override
    public void adjustScale(int scale){
        //Scale not supported for text blocks    
    }
    
    /**
     * Refreshes text variables as canvas is resized.
     * @param pw the new canvas width
     * @param ph the new canvas height
     */
    @Override
    public void refreshCanvasSize(int pw, int ph){
        this.canvasHeight = ph;
        this.canvasWidth = pw;
        
        // 1f forces float division: a 918-wide canvas gives 1.5 and a 306-wide one gives 0.5. The
        // factor stays 1 until the first refresh.
        textResizeFactor = 1f*canvasWidth/PAGE_WIDTH;
    }
    
    @Override
    public boolean detectHover(int x, int y){
        if (boundingArea.contains(x, y)){ 
            hovered = true; 
        }else{ 
            hovered = false;
        }

        return hovered;
    }
    
    @Override
    public void resetHover(){
        hovered = false;
    }
    
    @Override
    public boolean detectClick(int x, int y){
        if (boundingArea.contains(x, y)){ 
            selected = true; 
        }else{ 
            selected = false; 
        }

        return selected;
    }
    
    @Override
    public void resetClick(){
        selected = false;
    }

    @Override
    public void doClick(){
        selected = true;
    }    
    
    @Override
    public void adjustDimension(boolean vertical, boolean expand){
        //Text objects cannot be resized
    }
    
    @Override
    public void setColor(Color color){
        //colors cannot be changed for text objects
    }
    
    public void drawAnchor(Graphics2D g2, ImageObserver io){
        int alignX = 0;
        
        // The anchor icon is centred on the bounding box's left edge, middle or right edge, and
        // vertically on its top edge. alignX stays 0 for any other alignment.
        switch (alignment){
            case ALIGN_LEFT:
                alignX = (int)(boundingArea.x-BorderResources.secondIcon.getIconWidth()/2.0);
                break;
            case ALIGN_CENTER:
                alignX = (int)(boundingArea.x + boundingArea.width/2.0-BorderResources.secondIcon.getIconWidth()/2.0);
                break;
            case ALIGN_RIGHT:
                alignX = (int)(boundingArea.x+boundingArea.width-BorderResources.secondIcon.getIconWidth()/2.0);
                break;
        }
        
        g2.drawImage(BorderResources.secondIcon.getImage(), alignX, (int)(boundingArea.y -BorderResources.secondIcon.getIconHeight()/2.0), 
                BorderResources.secondIcon.getIconWidth(), BorderResources.secondIcon.getIconHeight(), io);
    }
}
