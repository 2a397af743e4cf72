/*
 * Renders the inspection details block on the cover page as centered multi-line text. Each draw
 * rebuilds the text from CoverPageRenderer, with placeholder lines when that is blank. It uses the
 * template's second cover font, scaled by textResizeFactor unless RenderOptions.fixedFontSize is
 * set. Lines are measured in one pass and drawn in a second, and the span they cover becomes
 * boundingArea, which the hover and selection fills reuse before the anchor is drawn.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;
import com.obnolin.reportdesigner.border.CoverPageRenderer;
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
 * Contains attributes and methods for the inspection details text on the
 * report cover page.
 */

public class InspectionDetailsText extends TextsGeneric {

    public InspectionDetailsText() {
        this.setDefaults();
    }

    public InspectionDetailsText(int canvasWidth, int canvasHeight) {
        this();
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        // The factor is the canvas width over 612, so a 306-pixel canvas gives 0.5 and a 24-point
        // cover font is drawn at 12 points.
        this.textResizeFactor = canvasWidth * 1.0f / 612;
    }

    @Override
    public String toString() {
        return "Inspection Details";
    }

    /**
     * Runs at the start of every draw, so the block follows the current client data. The
     * placeholder is used only when the built text is empty or all whitespace.
     */
    private void refreshDisplayText() {
        this.displayText = CoverPageRenderer.buildInspectionDetailsText();
        if (this.displayText.trim().length() == 0) {
            this.displayText = "Inspection Address\n" + Localizer.translate("Inspection_Prepared", Localizer.STYLE_PLAIN) + ": Client 1 Name\nClient 2 Name\n";
            if (MainFrame.templateInfo.getPrintAgentInfo()) {
                // The agent line ends in two line feeds, so splitting in draw yields an empty line
                // here, which becomes a blank spacer line.
                this.displayText += Localizer.translate("Agent", Localizer.STYLE_PLAIN) + ": Agent Information\n\n";
            }
            // The configured date format stands in for the inspection date in the placeholder.
            this.displayText += Localizer.translate("Inspection_Date", Localizer.STYLE_PLAIN) + ": " + MainFrame.companyInfo.getDateFormat() + "\nOther Details from Client Information Panel\n";
        }
    }

    /**
     * Sets the default position of the inspection details text on the page.
     */

    private void setDefaults() {
        alignment = AlignmentEnum.ALIGN_CENTER;
        // The block's vertical position depends on the logo setting: 44 when the logo prints at
        // the bottom, 60 otherwise.
        if (MainFrame.templateInfo.getPrintLogoAtBottom()) {
            verticalPosition = 44;
        }
        else {
            verticalPosition = 60;
        }
        horizontalPosition = 37;
    }

    /**
     * Draw the inspection details text on the canvas
     *
     * @param g - an instance of Graphics2D class
     * @param iconAsker - observer for the drawn selection and anchor images
     */

    @Override
    public void draw(Graphics2D g, ImageObserver iconAsker) {
        refreshDisplayText();
        int y = getY();
        // Start values that the first drawn line's x and right edge replace.
        int leftAbsolute = 9999, rightAbsolute = -99;

        Font font = MainFrame.templateInfo.getCoverFont2().getAWTFont(); // original font
        //check if text font is to be resized to fit the canvas size
        if (!RenderOptions.fixedFontSize) {
            font = new Font(MainFrame.templateInfo.getCoverFont2().getFontFamilyName(), MainFrame.templateInfo.getCoverFont2().getFontStyle(), (int) (MainFrame.templateInfo.getCoverFont2().getFontSize() * textResizeFactor)); //resized font
        }
        g.setFont(font);
        g.setColor(MainFrame.templateInfo.getCoverFont2().getFontColor());
        FontRenderContext context = g.getFontRenderContext();
        // split drops trailing empty strings, so the final line feed adds no line, while an empty
        // text still yields one empty element.
        String[] strings = displayText.split("\n"); //split into lines (Line Feed)

        // Line height and the extra width of the highlight both come from the bounds of a single X
        // in the current font.
        TextLayout temp = new TextLayout("X", font, context);
        float textHeight = (float)temp.getBounds().getHeight();
        int textnthWidth = (int)Math.ceil(temp.getBounds().getWidth());

        int currentHeight = 0;

        for (int i = 0; i < strings.length; ++i) {
            // Blank lines become a space because TextLayout rejects an empty string. This first
            // pass only finds the widest line.
            if (strings[i].trim().length() == 0) {
                strings[i] = " ";
            }
            float tempWidth = (float)(new TextLayout(strings[i], font, context).getBounds().getWidth());
            if (tempWidth > this.maxTextWidth) {
                this.maxTextWidth = tempWidth;
            }
        }

        for (int i=0; i<strings.length; ++i) {
            if (strings[i].trim().length() == 0) {
                strings[i] = " ";
            }
            // Each line's x comes from getX, given the widest width and this line's own width;
            // leftAbsolute and rightAbsolute widen to cover every line.
            float textWidth = (float)(new TextLayout(strings[i], font, context).getBounds().getWidth());

            //adjust horizontal position
            int x = getX(this.maxTextWidth, textWidth);
            if (x < leftAbsolute) {
                leftAbsolute = x;
            }
            if (x + textWidth > rightAbsolute) {
                rightAbsolute = (int)Math.ceil(x + textWidth);
            }
            // Baselines step by twice the X height: with an X 10 pixels tall, three lines land at
            // y+20, y+40 and y+60, and the bounding height is 60.
            currentHeight += (int)(textHeight * 2);
            g.drawString(strings[i], x, y + currentHeight);
        }

        //determine bounding region
        boundingArea = new Rectangle(leftAbsolute, y, rightAbsolute - leftAbsolute, currentHeight);

        // The fill is painted after the text, so it lies over it, and it runs one X width past
        // boundingArea. The anchor is drawn last in every state.
        if (selected) {
            g.setColor(BorderResources.alertColor);
            g.fillRect(leftAbsolute, y, (rightAbsolute - leftAbsolute + textnthWidth), currentHeight);
            g.drawImage(BorderResources.firstIcon.getImage(), leftAbsolute, y,
                    BorderResources.firstIcon.getIconWidth(), BorderResources.firstIcon.getIconHeight(), iconAsker);
        }
        else if (hovered) {
            g.setColor(BorderResources.highlightColor);
            g.fillRect(leftAbsolute, y, (rightAbsolute - leftAbsolute + textnthWidth), currentHeight);
        }
        drawAnchor(g, iconAsker);
    }
}
