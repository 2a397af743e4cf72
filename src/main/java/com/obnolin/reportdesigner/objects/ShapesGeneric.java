package com.obnolin.reportdesigner.objects;

import java.awt.Color;
import java.awt.Rectangle;

public abstract class ShapesGeneric implements DesignerObjects{
    
    protected int canvasWidth;
    protected int canvasHeight;

    protected int verticalPosition;
    protected int horizontalPosition;
    protected int shapeHeight;
    protected int shapeWidth;
    
    protected int scaleX;
    protected int scaleY;
    
    public static final int SCALE_Y_STEPS = 48;
    public static final int SCALE_X_STEPS = 37;
        
    protected boolean hovered = false;
    protected boolean selected = false;        
    protected String displayText = "";
    protected Style shapeStyle;    
    protected Rectangle boundingArea;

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

    /**
     * @return the width
     */
    @Override
    public int getWidth() {
        return shapeWidth;
    }
    
    /**
     * @return the shapeWidth
     */
    public int getShapeWidth() {
        return shapeWidth;
    }

    /**
     * @param shapeWidth the shapeWidth to set
     */
    public void setShapeWidth(int shapeWidth) {
        this.shapeWidth = shapeWidth;
    }

    /**
     * @return the height
     */
    @Override
    public int getHeight() {
        return shapeHeight;
    }
    
    /**
     * @return the shapeHeight
     */
    public int getShapeHeight() {
        return shapeHeight;
    }

    /**
     * @param shapeHeight the shapeHeight to set
     */
    public void setShapeHeight(int shapeHeight) {
        this.shapeHeight = shapeHeight;
    }

    /**
     * @return the shapeStyle
     */
    public Style getShapeStyle() {
        return shapeStyle;
    }

    /**
     * @param shapeStyle the shapeStyle to set
     */
    public void setShapeStyle(Style shapeStyle) {
        this.shapeStyle = shapeStyle;
    }

    //Positions are on a grid of 74 columns by 96 rows
    @Override
    public int getX() {
        // Column 37 on a 740-wide canvas is 370.
        return ((horizontalPosition * canvasWidth) / 74);            
    }

    @Override
    public int getY() {                
        return ((verticalPosition * canvasHeight) / 96) ;
    }
    
    @Override
    public void moveToSnap(int x, int y){
        // Arguments are grid cells, not pixels, and are stored as given.
        horizontalPosition = x;
        verticalPosition = y;
    }

    /**
     * @return the scaleX
     */
    public int getScaleX() {
        return scaleX;
    }

    /**
     * @param scaleX the scaleX to set
     */
    public void setScaleX(int scaleX) {
        this.scaleX = scaleX;
        adjustScaleX(this.scaleX);
    }

    /**
     * @return the scaleY
     */
    public int getScaleY() {
        return scaleY;
    }

    /**
     * @param scaleY the scaleY to set
     */
    public void setScaleY(int scaleY) {
        this.scaleY = scaleY;
        adjustScaleY(this.scaleY);
    }
    
    /**
     * Adjust scale horizontally
     * @param scale the horizontal scale step
     */
    public void adjustScaleX(int scale){
        this.scaleX = scale;
        // Multiplying before dividing truncates only once: a 740-wide canvas gives 200 at step 10
        // and the full 740 at step 37. While canvasWidth is 0 the width is 0.
        this.shapeWidth = this.canvasWidth*this.scaleX/SCALE_X_STEPS;
    }
    
    /**
     * Adjust scale vertically
     * @param scale the vertical scale step
     */
    public void adjustScaleY(int scale){
        this.scaleY = scale;
        // A 960-high canvas gives 240 at step 12 and 960 at step 48.
        this.shapeHeight = this.canvasHeight*this.scaleY/SCALE_Y_STEPS;
    }
    
    @Override
    public void adjustScale(int scale){
        // Scale 10 gives scaleX 37 (the full width) and scaleY 16 (a third of the height); scale 3
        // gives 11.1 and 14.4, truncated to 11 and 14.
        this.adjustScaleX((int)(SCALE_X_STEPS*scale/10.0));
        this.adjustScaleY((int)(SCALE_Y_STEPS*scale/30.0));
    }

    
    /**
     * Refreshes shape dimensions as canvas is resized.
     * @param pw the new canvas width
     * @param ph the new canvas height
     */
    @Override
    public void refreshCanvasSize(int pw, int ph){
        // The canvas size is stored before recomputing, so the pixel size follows the kept scale
        // steps. Positions need no update because getX and getY derive pixels on every call.
        this.canvasHeight = ph;
        this.canvasWidth = pw;

        this.adjustScaleX(scaleX);
        this.adjustScaleY(scaleY);
    }
    
    @Override
    public boolean detectHover(int x, int y){
        // boundingArea is not assigned in this class and must be set before hover or click
        // detection, or contains throws NullPointerException.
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
        // A click outside the area deselects, so testing every object leaves only those that were
        // hit selected.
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
        if (vertical){
            // Steps by one and keeps scaleY within 1..SCALE_Y_STEPS: at 48 expanding adds 0, and
            // at 1 shrinking subtracts 0.
            this.scaleY = this.scaleY + (expand ? (this.scaleY+1 > SCALE_Y_STEPS ? 0 : 1) : (this.scaleY > 1 ? -1 : 0));            
        }else{
            this.scaleX = this.scaleX + (expand ? (this.scaleX+1 > SCALE_X_STEPS ? 0 : 1) : (this.scaleX > 1 ? -1 : 0));
        }
        
        this.adjustScaleX(this.scaleX);
        this.adjustScaleY(this.scaleY);        
    }
    
    @Override
    public void setColor(Color background){
        // Writes into the Style object itself, which must not be null. Every object holding the
        // same Style instance changes colour too.
        this.shapeStyle.backgroundColor = background;        
    }
 }
