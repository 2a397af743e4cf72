/*
 * Renders the report title as centered multi-line text near the top of the cover page. The title
 * is read from the template once, in the constructor, with a fixed placeholder when blank. draw
 * uses the template's report-title font and color, scaled by textResizeFactor unless
 * RenderOptions.fixedFontSize is set. It measures every line to find the widest, places and draws
 * each line, keeps the covered span in boundingArea, and fills it on hover or selection before
 * drawing the anchor; selection adds no icon here.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;
import com.obnolin.reportdesigner.border.RenderOptions;

import obnolin.Localizer;
import obnolin.MainFrame;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.ImageObserver;

/**
 * Contains attributes and methods for report title display.
 *
 */

public class ReportTitleText extends TextsGeneric {

    public ReportTitleText() {
        // The title is read only here, and one made only of whitespace is replaced as well.
        this.displayText = MainFrame.templateInfo.getCoverTitle();
        Localizer.debugLog("###" + this.displayText + "###");
        if (this.displayText.trim().length() == 0) {
            this.displayText = "Report Title";
        }
        this.setDefaults();
    }

    public ReportTitleText(int canvasWidth, int canvasHeight) {
        this();
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        // The factor is the canvas width over 612, so a 612-pixel canvas gives 1.0 and keeps fonts
        // at their set size.
        this.textResizeFactor = canvasWidth * 1.0f / 612;
    }

    @Override
    public String toString() {
        return "Report Title";
    }

    /**
     * Sets the default values that places the report title text about the
     * upper center of the page background image.
     */

    private void setDefaults() {
        alignment = AlignmentEnum.ALIGN_CENTER;
        // Both branches set 8, so the logo-at-bottom setting does not move the title.
        if (MainFrame.templateInfo.getPrintLogoAtBottom()) {
            verticalPosition = 8;
        }
        else {
            verticalPosition = 8;
        }
        horizontalPosition = 37;
    }

    /**
     * Draw the report title text on the canvas
     *
     * @param g - an instance of Graphics2D class
     * @param iconAsker - observer for the drawn anchor image
     */

    @Override
    public void draw(Graphics2D g, ImageObserver iconAsker) {
        int y = getY();
        // Start values that the first drawn line's x and right edge replace.
        int leftAbsolute = 9999, rightAbsolute = -99;

        Font font = MainFrame.templateInfo.getReportTitleFont().getAWTFont(); // original font
        //check if text font is to be resized to fit the canvas size
        if (!RenderOptions.fixedFontSize) {
            font = new Font(MainFrame.templateInfo.getReportTitleFont().getFontFamilyName(), MainFrame.templateInfo.getReportTitleFont().getFontStyle(), (int) (MainFrame.templateInfo.getReportTitleFont().getFontSize() * textResizeFactor)); //resized font
        }
        g.setFont(font);
        g.setColor(MainFrame.templateInfo.getReportTitleFont().getFontColor());
        FontRenderContext context = g.getFontRenderContext();
        // split drops trailing empty strings, but an empty line in the middle of the title is kept
        // and becomes a space below.
        String[] strings = displayText.split("\n"); //split into lines (Line Feed)

        TextLayout temp = new TextLayout("X", font, context);
        float textHeight = (float)temp.getBounds().getHeight();
        int textnthWidth = (int)Math.ceil(temp.getBounds().getWidth());

        int currentHeight = 0;

        for (int i = 0; i < strings.length; ++i) {
            // TextLayout rejects an empty string, so blank lines are measured and drawn as a
            // single space.
            if (strings[i].trim().length() == 0) {
                strings[i] = " ";
            }
            float tempWidth = (float)(new TextLayout(strings[i], font, context).getBounds().getWidth());
            // maxTextWidth keeps the largest width found; in the next pass each line's x comes
            // from getX given that width and the line's own width.
            if (tempWidth > this.maxTextWidth) {
                this.maxTextWidth = tempWidth;
            }
        }

        for (int i=0; i<strings.length; ++i) {
            if (strings[i].trim().length() == 0) {
                strings[i] = " ";
            }
            float textWidth = (float)(new TextLayout(strings[i], font, context).getBounds().getWidth());

            //adjust horizontal position
            int x = getX(this.maxTextWidth, textWidth);
            if (x < leftAbsolute) {
                leftAbsolute = x;
            }
            if (x + textWidth > rightAbsolute) {
                rightAbsolute = (int)Math.ceil(x + textWidth);
            }
            // Baselines step by twice the X height: an X 12 pixels tall puts two lines at y+24 and
            // y+48 and makes the bounding height 48.
            currentHeight += (int)(textHeight*2);
            g.drawString(strings[i], x, y + currentHeight);
        }

        //determine bounding region
        boundingArea = new Rectangle(leftAbsolute, y, rightAbsolute - leftAbsolute, currentHeight);

        // The fill lies over the text and runs one X width past boundingArea; only the anchor that
        // follows is drawn on top.
        if (selected) {
            g.setColor(BorderResources.alertColor);
            g.fillRect(leftAbsolute, y, (rightAbsolute - leftAbsolute + textnthWidth), currentHeight);
        }
        else if (hovered) {
            g.setColor(BorderResources.highlightColor);
            g.fillRect(leftAbsolute, y, (rightAbsolute - leftAbsolute + textnthWidth), currentHeight);
        }
        drawAnchor(g, iconAsker);
    }
}
