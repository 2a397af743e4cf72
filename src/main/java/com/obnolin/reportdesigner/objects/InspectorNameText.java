/*
 * Renders the single inspector-name line near the bottom of the cover page. The text is built
 * once, at construction, from CoverPageRenderer, with a translated placeholder when blank. The
 * font is held per object in the font field and exposed through getFont and setFont. draw scales
 * that font unless RenderOptions.fixedFontSize is set, and may paint a contrasting backdrop
 * depending on the company's inspector name. It then draws the text in the font's own color,
 * records boundingArea, and paints the hover or selection fill before the anchor.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;
import com.obnolin.reportdesigner.border.CoverPageRenderer;
import com.obnolin.reportdesigner.border.RenderOptions;

import obnolin.FontInfo;
import obnolin.Localizer;
import obnolin.MainFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.ImageObserver;

/**
 * Contains attributes and methods for inspector name at the bottom of the
 * report cover page.
 */

public class InspectorNameText extends TextsGeneric {
    /**
     * Starts from the template cover font; draw fetches it again if this has been set to null.
     */
    FontInfo font = null;

    public InspectorNameText() {
        // In this class the text is taken only here, not on each draw.
        this.displayText = CoverPageRenderer.buildInspectorNameText();
        Localizer.debugLog("###" + this.displayText + "###");
        if (this.displayText.trim().length() == 0) {
            this.displayText = Localizer.translate("Inspector", Localizer.STYLE_PLAIN) + ": Inspector Name";
        }
        this.setDefaults();
    }

    public InspectorNameText(int canvasWidth, int canvasHeight) {
        this();
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        // The factor is the canvas width over 612: a 918-pixel canvas gives 1.5, so a 16-point
        // font draws at 24 points.
        this.textResizeFactor = canvasWidth * 1.0f / 612;
    }

    /**
     * Sets the default values that places the page text about the lower center
     * of the page background image.
     */

    private void setDefaults() {
        alignment = AlignmentEnum.ALIGN_CENTER;
        if (MainFrame.templateInfo.getPrintLogoAtBottom()) {
            // Uses a larger vertical position than the inspection details block in both layouts:
            // 56 against 44, and 76 against 60.
            verticalPosition = 56;
        }
        else {
            verticalPosition = 76;
        }
        horizontalPosition = 37;
        font = MainFrame.templateInfo.getCoverFont().clone("");
    }

    public FontInfo getFont() {
        return font;
    }

    public void setFont(FontInfo font) {
        this.font = font;
    }

    /**
     * Draw the page text on the canvas
     *
     * @param g - an instance of Graphics2D class
     * @param iconAsker - observer for the drawn selection and anchor images
     */

    @Override
    public void draw(Graphics2D g, ImageObserver iconAsker) {
        int y = getY();

        if (font == null) {
            font = MainFrame.templateInfo.getCoverFont().clone("");
        }
        Font tempFont = font.getAWTFont(); //original font
        //check if text font is to be resized to fit the canvas size
        if (!RenderOptions.fixedFontSize) {
            tempFont = new Font(font.getFontFamilyName(), font.getFontStyle(), (int)(font.getFontSize() * textResizeFactor)); //resized font
        }
        g.setFont(tempFont);
        FontRenderContext context = g.getFontRenderContext();

        TextLayout temp = new TextLayout("X", tempFont, context);
        float textHeight = (float)temp.getBounds().getHeight();
        int textnthWidth = (int)Math.ceil(temp.getBounds().getWidth());
        int currentHeight = 0;

        // A blank name becomes a space because TextLayout rejects an empty string.
        if (this.displayText.trim().length() == 0) {
            this.displayText = " ";
        }

        int textWidth = (int)(new TextLayout(this.displayText, tempFont, context).getBounds().getWidth());
        //adjust horizontal position
        this.maxTextWidth = textWidth;
        int x = getX(this.maxTextWidth, textWidth);
        // The baseline sits twice the X height below y; an X 10 pixels tall puts it at y+20.
        currentHeight += (int)(textHeight * 2);

        //draw background rectangle
        if (MainFrame.companyInfo.getInspectorName().equals("DEMO VERSION") ||
                MainFrame.companyInfo.getInspectorName().equals("") ||
                MainFrame.companyInfo.getInspectorName().equals("License Expired")) {
            // Backdrop for the listed inspector-name values. Brightness uses the 0.299/0.587/0.114
            // luma weights, so pure red (255,0,0) scores 76 and gets a white box, while pale
            // yellow (255,255,128) scores 240 and gets a black one.
            int brightness = (int)(0.299 * font.getFontColor().getRed() + 0.587 * font.getFontColor().getGreen() + 0.114 * font.getFontColor().getBlue());
            if (brightness > 128) { //font color is bright
                g.setColor(Color.BLACK);
            }
            else {
                g.setColor(Color.WHITE);
            }
            // The backdrop and highlight boxes extend half an X width past the text and half an X
            // height below the running height.
            g.fillRect(x, y, (int)(textWidth + textnthWidth / 2.0f), (int)(currentHeight + textHeight / 2.0f));
        }

        // The color is reset after the backdrop so the name is drawn in the font color on top of
        // it.
        g.setColor(font.getFontColor());
        g.drawString(this.displayText, x, y + currentHeight);

        //determine bounding region
        boundingArea = new Rectangle(x, y, (int)textWidth, (int)currentHeight);

        // The highlight boxes add half-X margins that boundingArea, used for hover and click
        // tests, does not include.
        if (selected) {
            g.setColor(BorderResources.alertColor);
            g.fillRect(x, y, (int)(textWidth + textnthWidth / 2.0f), (int)(currentHeight + textHeight / 2.0f));
            g.drawImage(BorderResources.firstIcon.getImage(), x, y,
                    BorderResources.firstIcon.getIconWidth(), BorderResources.firstIcon.getIconHeight(), iconAsker);
        }
        else if (hovered) {
            g.setColor(BorderResources.highlightColor);
            g.fillRect(x, y, (int)(textWidth + textnthWidth / 2.0f), (int)(currentHeight + textHeight / 2.0f));
        }
        drawAnchor(g, iconAsker);
    }
}
