/*
 * User-editable text element with its own font. draw paints displayText line by line as typed,
 * while getPrintText returns the same text with $-placeholders swapped for values read from the
 * contact and client fields. Drawing measures every line first to find the widest, then places
 * each with getX and advances the baseline by twice a capital X's height. It records the lines'
 * span as boundingArea before painting the selection or hover tint and the anchor.
 */
package com.obnolin.reportdesigner.objects;

import com.obnolin.reportdesigner.border.BorderResources;
import com.obnolin.reportdesigner.border.RenderOptions;

import obnolin.ClientFields;
import obnolin.ContactPanel;
import obnolin.FontInfo;
import obnolin.Localizer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.ImageObserver;

public class FreeText extends TextsGeneric {

	FontInfo font = null;
	/**
	 * Leaves font and displayText unset; both must be set through setFont and setDisplayText
	 * before draw, which dereferences them.
	 */
	public FreeText()
	{						
	}
	public FreeText(String text)
	{
		this.displayText = text;			
		setDefaults();
	}			
	public FreeText(String text, int width, int height)
	{
		// Text and defaults come first, then the canvas size and font resize factor, where a
		// 612-wide canvas keeps the factor at 1.0.
		this(text);
		this.canvasWidth=width;
		this.canvasHeight=height;
		this.textResizeFactor = width*1.0f/612f;		
	}
	public String toString()
	{
		return "Text";
	}
	private void setDefaults()
	{
		this.alignment = AlignmentEnum.ALIGN_CENTER;
		this.verticalPosition = 56;
		this.horizontalPosition = 37;
		// Each FreeText gets its own FontInfo, starting black at 24 points, so restyling one text
		// leaves the others unchanged.
		this.font = new FontInfo();
		font.setFontColor(Color.BLACK);
		font.setFontSize(24.0f);							
	}
	public FontInfo getFont() {
		return font;
	}
	public void setFont(FontInfo font) {
		this.font = font;
	}
	public String getDisplayText() {
		return displayText;
	}
	/**
	 * Built as a chain of String.replace calls, each replacing every occurrence of one token;
	 * tokens absent from the text leave it unchanged.
	 */
	public String getPrintText()
	{
		String ret1c1 = this.displayText.replace("$CompanyName", ContactPanel.companyName.getText());
		String ret1c2 = ret1c1.replace("$InspectorName", ContactPanel.inspectorName.getText());
		String ret1c3 = ret1c2.replace("$InspectorLicense", ContactPanel.inspectorLicense.getText());
		String ret1c4 = ret1c3.replace("$Apprentice", ContactPanel.apprentice.getText());
		// A client name joins first and last name with a space, so an empty last name leaves a
		// trailing space.
		String ret1c5 = ret1c4.replace("$ClientName1", ClientFields.client1FirstName.getText() + " " + ClientFields.client1LastName.getText());
		String ret1c6 = ret1c5.replace("$Client1FirstName", ClientFields.client1FirstName.getText());					
		String ret1d1 = ret1c6.replace("$ClientName2", ClientFields.client2FirstName.getText() + " " + ClientFields.client2LastName.getText());
		String ret1d2 = ret1d1.replace("$Client2FirstName", ClientFields.client2FirstName.getText());							
		String ret1d3 = ret1d2.replace("$ClientPhoneNumber", ClientFields.clientPhone.getText());
		String ret1d4 = ret1d3.replace("$ClientFaxNumber", ClientFields.clientFax.getText());
		String ret1d5 = ret1d4.replace("$ClientEmailAddress", ClientFields.clientEmail.getText());
		// Must precede the plain address token, which is its prefix; otherwise
		// "$ClientInspectionAddress2" would become the first address followed by "2".
		String ret1d6 = ret1d5.replace("$ClientInspectionAddress2", ClientFields.clientAddress2.getText());
		String ret1d7 = ret1d6.replace("$ClientInspectionAddress", ClientFields.clientAddress.getText());
		String ret1d8 = ret1d7.replace("$ClientInspectionCity", ClientFields.clientCity.getText());
		String ret1d9 = ret1d8.replace("$ClientInspectionZip", ClientFields.clientZip.getText());
		String ret1d10;
		// An index of -1 means no state is selected, and the token is removed rather than left in
		// the text.
		if (ClientFields.clientState.getSelectedIndex() != -1)
		{
			ret1d10 = ret1d9.replace("$ClientInspectionState", (String)ClientFields.clientState.getSelectedItem());
		}
		else
			ret1d10 = ret1d9.replace("$ClientInspectionState", "");
		String ret1d11 = ret1d10.replace("$InspectionDate", Localizer.formatDate(ClientFields.inspectionDate));
		String ret1d12 = ret1d11.replace("$InspectionTime", ClientFields.inspectionTime.getText());
		String ret1d13 = ret1d12.replace("$InspectionHomeAge", ClientFields.homeAge.getText());
		String ret1d14 = ret1d13.replace("$InspectionSize", ClientFields.inspectionSize.getText());
		String ret1d15 = ret1d14.replace("$InspectionWeather", ClientFields.weather.getText());
		String ret1d16 = ret1d15.replace("$InspectionOtherArea", ClientFields.otherArea.getText());
		String ret1d17 = ret1d16.replace("$InspectionFee", ClientFields.inspectionFee.getText());
		String ret1;
		// Same rule for the agent: with nothing selected, the token becomes empty.
		if (ClientFields.agent.getSelectedIndex() != -1)
		{
			ret1 = ret1d17.replace("$AgentNameAndCompany", (String)ClientFields.agent.getSelectedItem());						
		}
		else
			ret1 = ret1d17.replace("$AgentNameAndCompany", "");
		return ret1;						
	}
	public void setDisplayText(String text) {
		this.displayText = text;
	}
	
	public void draw(Graphics2D g2d, ImageObserver w)
	{	
		int y = getY();
		int left = 9999;
		int right = -99;
		Font f = font.getAWTFont();
		if (!RenderOptions.nativeFonts)
		{
			f = new Font(font.getFontFamilyName(), 
				font.getFontStyle(), 
				(int)(font.getFontSize()*this.textResizeFactor));				
		}
		g2d.setFont(f);
		g2d.setColor(font.getFontColor());		
		FontRenderContext frc = g2d.getFontRenderContext();

		String[] displayStrings = displayText.split("\n");
		TextLayout tl = new TextLayout("X", f, frc);
		float textHeight = (float)tl.getBounds().getHeight();
		int textWidth = (int)Math.ceil(tl.getBounds().getWidth());
		int h = 0;
		for(int i=0;i<displayStrings.length;i++)
		{
			// Blank lines become one space because TextLayout rejects empty text, and such lines
			// still use a full line slot.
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
			// h is an int, so each addition of 2*textHeight is truncated; with textHeight 7.3 the
			// baselines land at y+14 and y+28.
			h += textHeight*2.0f;
			g2d.drawString(displayStrings[i], x, y+h);			
		}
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
