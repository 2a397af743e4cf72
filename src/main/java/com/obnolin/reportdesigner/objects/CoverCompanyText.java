/*
 * Company name heading for the cover page, taken from the contact panel's company field, with
 * "Company" as a fallback when blank. draw renders it one line per newline in the template's cover
 * company font. Every line is measured before any is placed, so each getX call receives the widest
 * width. It then sets boundingArea to the lines' span and paints the selection or hover tint and
 * the anchor.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;
import com.obnolin.reportdesigner.border.RenderOptions;

import obnolin.ContactPanel;
import obnolin.Localizer;
import obnolin.MainFrame;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.ImageObserver;

public class CoverCompanyText extends TextsGeneric{

	public CoverCompanyText()
	{
		this.displayText = ContactPanel.companyName.getText();
		Localizer.debugLog("###" + this.displayText + "###");
		if (this.displayText.trim().length() == 0)
			this.displayText = "Company";				
		setDefaults();					
	}
	public CoverCompanyText(int width, int height)
	{
		this();
		this.canvasWidth=width;
		this.canvasHeight=height;
		// 612 is the reference width: a canvas 306 wide halves the font size when native fonts are
		// off.
		this.textResizeFactor = width*1.0f/612f;
	}
	public String toString()
	{
		return "Cover Company";
	}
	private void setDefaults()
	{
		this.alignment = AlignmentEnum.ALIGN_CENTER;
		if (MainFrame.templateInfo.getPrintLogoAtBottom())
			this.verticalPosition = 4;
		else
			this.verticalPosition = 4;
		this.horizontalPosition = 37;							
	}
	
	public void draw(Graphics2D g2d, ImageObserver w)
	{	
		int y = getY();
		int left = 9999;
		int right = -99;
		Font f = MainFrame.templateInfo.getCoverCompanyFont().getAWTFont();
		// With native fonts on, the template's AWT font is used unscaled; otherwise a font of the
		// same family and style is built at the resized size, truncated to an int.
		if (!RenderOptions.nativeFonts)
		{
			f = new Font(MainFrame.templateInfo.getCoverCompanyFont().getFontFamilyName(), 
				MainFrame.templateInfo.getCoverCompanyFont().getFontStyle(), 
				(int)(MainFrame.templateInfo.getCoverCompanyFont().getFontSize()*this.textResizeFactor));				
		}
		g2d.setFont(f);
		g2d.setColor(MainFrame.templateInfo.getCoverCompanyFont().getFontColor());		
		FontRenderContext frc = g2d.getFontRenderContext();

		String[] displayStrings = displayText.split("\n");
		TextLayout tl = new TextLayout("X", f, frc);
		float textHeight = (float)tl.getBounds().getHeight();
		int textWidth = (int)Math.ceil(tl.getBounds().getWidth());
		int h = 0;
		for(int i=0;i<displayStrings.length;i++)
		{
			// TextLayout rejects a zero-length string, so blank lines become a single space and
			// still take a line slot.
			if (displayStrings[i].trim().length() == 0) //protect against empty lines
				displayStrings[i] = " ";
			TextLayout textLayout = new TextLayout(displayStrings[i], f, frc);					
			float w2 = (float)textLayout.getBounds().getWidth();
			if (w2> maxTextWidth) maxTextWidth = w2;
		}
		
		for(int i=0;i<displayStrings.length;i++)
		{
			if (displayStrings[i].trim().length() == 0) //protect against empty lines
				displayStrings[i] = " ";
			TextLayout textLayout = new TextLayout(displayStrings[i], f, frc);					
			float w2 = (float)textLayout.getBounds().getWidth();
			int x = getX(maxTextWidth, w2);
			
			if (x<left) left = x;
			if (x+w2>right) 
				right = (int)Math.ceil(x+w2);						
			// Each line advances by twice the height of an X, and drawString takes y+h as that
			// line's baseline.
			h += textHeight*2.0f;
			g2d.drawString(displayStrings[i], x, y+h);			
		}
		// boundingArea spans right minus left, while the tints below reach one X width further
		// right.
		boundingArea = new Rectangle(left, y, right-left, h);
		if (selected)
		{		
			g2d.setColor(BorderResources.alertColor);
			g2d.fillRect(left,y,right-left+textWidth, h);	
			g2d.drawImage(BorderResources.firstIcon.getImage(), left, y, BorderResources.firstIcon.getIconWidth(), BorderResources.firstIcon.getIconHeight(), w);				
		}
		else if (hovered)
		{
			g2d.setColor(BorderResources.highlightColor);
			g2d.fillRect(left,y,right-left+textWidth, h);
		}				
		drawAnchor(g2d,w);		
	}		
}
