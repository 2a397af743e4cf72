/*
 * Draws the cover-page border using the template's shared color and thickness and the object's
 * Style for the dash pattern and sides. A coverage of 15 draws the whole rectangle; any other
 * value reads four side flags from coverageStr. After drawing, it records a selection rectangle
 * starting near the border's left edge, then paints hover and selection outlines. setColor writes
 * to the shared template, while adjustScale converts a tenths value into both scales.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderPanel;
import com.obnolin.reportdesigner.border.BorderResources;

import obnolin.MainFrame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * Page border, drawn as a rectangle or as the selected sides of it.
 */
public class PageBorder extends ShapesGeneric {
    /**
     * Defaults: scales 33 and 43, all four sides drawn with a solid pattern, and position 4 on
     * both axes.
     */
    public PageBorder() {
        scaleX = 33;
        scaleY = 43;
        shapeStyle = new Style();
        shapeStyle.setCoverage(15);
        shapeStyle.setStrokePattern(BorderPanel.solidPattern);
        verticalPosition = 4;
        horizontalPosition = 4;
    }

    public PageBorder(int canvasWidth, int canvasHeight) {
        this();
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        // The canvas size is stored first, then the default scales are passed again to
        // adjustScaleX and adjustScaleY.
        adjustScaleX(scaleX);
        adjustScaleY(scaleY);
    }

    @Override
    public String toString() {
        return "Page Border";
    }

    /**
     * Draw the page border on the canvas
     *
     * @param g - an instance of Graphics2D class
     * @param selecting - observer for the drawn selection image
     */
    @Override
    public void draw(Graphics2D g, ImageObserver selecting) {
        int x = getX();
        int y = getY();
        g.setColor(MainFrame.templateInfo.getBorderColor());
        // The dash pattern comes from the style, with phase 0, butt caps, bevel joins and a miter
        // limit of 1.
        g.setStroke(new BasicStroke(MainFrame.templateInfo.getBorderThickness(),
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1.0f, shapeStyle.strokePattern, 0.0f));
        if (shapeStyle.coverage == 15) {
            g.drawRect(x, y, shapeWidth, shapeHeight);
        }
        else {
            // coverageStr flags by index: 3 top, 2 bottom, 1 left, 0 right. For example, "1001"
            // draws only the top and right edges.
            if (shapeStyle.coverageStr.charAt(3) == '1') {
                g.drawLine(x, y, x + shapeWidth, y);
            }
            if (shapeStyle.coverageStr.charAt(2) == '1') {
                g.drawLine(x, y + shapeHeight, x + shapeWidth, y + shapeHeight);
            }
            if (shapeStyle.coverageStr.charAt(1) == '1') {
                g.drawLine(x, y, x, y + shapeHeight);
            }
            if (shapeStyle.coverageStr.charAt(0) == '1') {
                g.drawLine(x + shapeWidth, y, x + shapeWidth, y + shapeHeight);
            }
        }
        
        //determine bounding region
        int boundingLineWidth = MainFrame.templateInfo.getBorderThickness();
        // Thin borders still get a selection band of at least 10 pixels, so a thickness of 3
        // becomes 10.
        if (boundingLineWidth < 10) {
            boundingLineWidth = 10; //minimum selection threshold
        }
        // The left edge is clamped at 0, and the width argument is x plus the band, capped at the
        // canvas width. With x 20 and a band of 10, the rectangle starts at 10 and is 30 wide.
        boundingArea = new Rectangle(x - boundingLineWidth < 0 ? 0 : x - boundingLineWidth,
                                                      y,
                                                      x + boundingLineWidth > this.canvasWidth ? this.canvasWidth : x + boundingLineWidth,
                                                      shapeHeight);

        // Hover and selection are tested separately, so a border that is both gets the highlight
        // outline and then the alert outline over it, each 3 pixels thicker than the border.
        if (hovered) {
            g.setStroke(new BasicStroke(MainFrame.templateInfo.getBorderThickness() + 3));
            g.setColor(BorderResources.highlightColor);
            g.drawRect(x, y, shapeWidth, shapeHeight);
        }

        if (selected) {
            g.setStroke(new BasicStroke(MainFrame.templateInfo.getBorderThickness() + 3));
            g.setColor(BorderResources.alertColor);
            g.drawRect(x, y, shapeWidth, shapeHeight);
            g.drawImage(BorderResources.firstIcon.getImage(), x, y,
                    BorderResources.firstIcon.getIconWidth(), BorderResources.firstIcon.getIconHeight(), selecting);
        }
    }

    @Override
    public void adjustScale(int value) {
        // value counts tenths: 10 gives scales 37 and 48, and 5 gives 18 and 24 after truncation.
        adjustScaleX((int)(37 * value / 10.0));
        adjustScaleY((int)(48 * value / 10.0));
    }

    @Override
    public void setColor(Color color) {
        // Changes the template-wide border color that every draw reads, not a field of this
        // object.
        MainFrame.templateInfo.setBorderColor(color);
    }
}
