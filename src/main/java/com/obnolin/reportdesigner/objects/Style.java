package com.obnolin.reportdesigner.objects;

import obnolin.Localizer;

import java.awt.Color;
import java.awt.Font;

/**
 * Style class for object attributes
 */
public class Style {
    /**
     * These fields are package-private, so classes in this package write them directly, as
     * ShapesGeneric.setColor does, without the setters.
     */
    Font font;
    Color backgroundColor;
    Color foregroundColor;      
    Color borderColor;
    
    //Stroke information
    int borderWidth;
    int coverage;
    String coverageStr;
    float[] strokePattern;
    
    
    public Font getFont (){
        return font;
    }

    /**
     * @return the font size
     */
    public int getFontSize (int forDpi){
        return font.getSize();
    }

    /**
     * @param font the font to set
     */
    public void setFont(Font font) {
        this.font = font;
    }  
    
    /**
     * Set font size
     * @param fontSize the new font size
     */
    public void setFontSize(int fontSize){
        // Font is immutable, so a new one with the same family and style replaces it. font must
        // already be set or this throws NullPointerException.
        font = new Font(font.getFamily(), font.getStyle(), fontSize);
    }
    
    /**
     * @return the backgroundColor
     */
    public Color getBackgroundColor() {
        return backgroundColor;
    }
    
    /**
     * @return the backgroundColor's alpha value
     */
    public int getBackgroundAlpha() {
        // Throws NullPointerException while backgroundColor is unset; getForegroundAlpha behaves
        // the same way for foregroundColor.
        return backgroundColor.getAlpha();
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    /**
     * @return the foregroundColor
     */
    public Color getForegroundColor() {
        return foregroundColor;
    }
    
    /**
     * @return the foregroundColor's alpha value
     */
    public int getForegroundAlpha() {
        return foregroundColor.getAlpha();
    }

    /**
     * @param foregroundColor the foregroundColor to set
     */
    public void setForegroundColor(Color foregroundColor) {        
        this.foregroundColor = foregroundColor;        
    }

    /**
     * @return the borderColor
     */
    public Color getBorderColor() {
        return borderColor;
    }

    /**
     * @param borderColor the borderColor to set
     */
    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * @return the borderWidth
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * @param borderWidth the borderWidth to set
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * @return the coverage
     */
    public int getCoverage() {
        return coverage;
    }

    /**
     * @param coverage the coverage to set
     */
    public void setCoverage(int coverage) {
        Localizer.debugLog("In setCoverage - coverage: " + coverage);
        this.coverage = coverage;
        
        // Builds a binary string left-padded to at least four digits: 5 gives "0101", 0 or any
        // negative value gives "0000", and 20 gives "10100".
        coverageStr = "";
        int dec = coverage;
        while (dec > 0){
            coverageStr = (dec%2)+coverageStr;
            dec = dec/2;
        }
        
        while(coverageStr.length() < 4){
            coverageStr = "0"+coverageStr;
        }
        
        Localizer.debugLog("coverageStr: " + coverageStr);
    }

    /**
     * @return the coverageStr
     */
    public String getCoverageStr() {
        return coverageStr;
    }

    /**
     * @param coverageStr the coverageStr to set
     */
    public void setCoverageStr(String coverageStr) {
        // Does not update coverage, so the two can disagree until setCoverage runs again.
        this.coverageStr = coverageStr;
    }

    /**
     * @return the strokePattern
     */
    public float[] getStrokePattern() {
        return strokePattern;
    }

    /**
     * @param strokePattern the strokePattern to set
     */
    public void setStrokePattern(float[] strokePattern) {
        // Keeps the caller's array, so later changes to it change the pattern.
        this.strokePattern = strokePattern;
    }
}
