/*
 * Holds one set of font settings (family, size, style, text and background color, name) and turns
 * them into an iText PDF font or an AWT font. getITextFont tries an embedded IDENTITY_H font, then
 * CP1252, then Helvetica. It also falls back to Helvetica when the resulting font measures zero
 * height. The constructor sets defaults, and clone copies every field into a new, renamed
 * instance.
 */
package obnolin;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;

public class FontInfo
{
	String fontFamilyName;
	float fontSize;
	Color fontColor;
	Color backgroundColor;
	int fontStyle;
	/**
	 * Defaults to empty; clone also maps a null name to empty.
	 */
	String name = "";
	
	public String getName()
	{
		return name;
	}
	
	public void setName( String name )
	{
		this.name = name;
	}
	
	public String getFontFamilyName()
	{
		return fontFamilyName;
	}
	
	public void setFontFamilyName( String fontFamilyName )
	{
		this.fontFamilyName = fontFamilyName;
	}
	
	public float getFontSize()
	{
		return fontSize;
	}
	
	public void setFontSize( float fontSize )
	{
		this.fontSize = fontSize;
	}
	
	public int getFontStyle()
	{
		return fontStyle;
	}
	
	public void setFontStyle( int fontStyle )
	{
		this.fontStyle = fontStyle;
	}
	
	public Color getFontColor()
	{
		return fontColor;
	}
	
	public void setFontColor( Color fontColor )
	{
		this.fontColor = fontColor;
	}
	
	public Color getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public void setBackgroundColor( Color backgroundColor )
	{
		this.backgroundColor = backgroundColor;
	}
	
	public Font getITextFont()
	{
		Font f = null;
		
		try
		{
			System.out.println("Trying IDENTITY_H encoding for font " + this.getFontFamilyName() + "...");
			// The true flag asks iText to embed the font; any exception moves on to the CP1252
			// attempt.
			f = FontFactory.getFont(this.getFontFamilyName(), BaseFont.IDENTITY_H, true,
					this.getFontSize(), this.getFontStyle(), this.getFontColor());
		}
		catch (Exception e)
		{
			try
			{
				Localizer.debugLog("Trying WINANSI encoding for font " + this.getFontFamilyName() + "...");
				f = FontFactory.getFont(this.getFontFamilyName(), BaseFont.CP1252, true,
						this.getFontSize(), this.getFontStyle(), this.getFontColor());
				
			}
			catch (Exception e2)
			{
				Localizer.debugLog("Setting default font Helvetica.");
				f = FontFactory.getFont("Helvetica", BaseFont.CP1252, true,
						this.getFontSize(), this.getFontStyle(), this.getFontColor());
			}
		}
		
		
		
		// A font that was not built from a BaseFont returns null here; getCalculatedBaseFont(true)
		// creates one so its metrics can be measured.
		BaseFont iTextBaseFont = f.getBaseFont();
		if (iTextBaseFont == null)
		{
			iTextBaseFont = f.getCalculatedBaseFont(true);
		}
		// Ascent minus the negative descent of "ABC" gives the full glyph height, rounded. For
		// example, ascent 8.6 and descent -2.5 give 11.1, which rounds to 11.
		int descent = Math.round(iTextBaseFont.getAscentPoint("ABC", this.getFontSize())
				- iTextBaseFont.getDescentPoint("ABC", this.getFontSize()));
		
		// A zero height is taken to mean the font would print nothing, so Helvetica replaces it.
		if (descent == 0)
		{
			Localizer.debugLog("Blank print for font " + this.getFontFamilyName() + "...setting default font Helvetica.");
			f = FontFactory.getFont("Helvetica", BaseFont.CP1252, true,
					this.getFontSize(), this.getFontStyle(), this.getFontColor());
		}
		return f;
	}
	
	public java.awt.Font getAWTFont()
	{
		// The AWT constructor takes an int size, so a fractional size is truncated: 10.5 becomes
		// 10.
		return new java.awt.Font(this.getFontFamilyName(),
				this.getFontStyle(), (int) this.getFontSize());
	}
	
	public FontInfo()
	{
		super();
		this.setFontFamilyName("Arial");
		this.setFontSize(12);
		// iText's NORMAL is 0, the same value as java.awt.Font.PLAIN, so one style int serves both
		// getters.
		this.setFontStyle(Font.NORMAL);
		this.setFontColor(new Color(0x00, 0x00, 0x00));
		
	}
	
	/**
	 * Sets only family, size, style and font color; backgroundColor and name keep their values.
	 */
	public void LoadFontInfo( String fontFamilyName, float fontSize, int fontStyle,
			Color fontColor )
	{
		this.setFontFamilyName(fontFamilyName);
		this.setFontSize(fontSize);
		this.setFontStyle(fontStyle);
		this.setFontColor(fontColor);
		
	}
	
	public FontInfo clone( String name )
	{
		FontInfo newF = new FontInfo();
		newF.fontFamilyName = this.fontFamilyName;
		newF.fontSize = this.fontSize;
		// A new Color is built from the RGB value, so the copy shares no Color object. A null
		// color becomes black, and new Color(int) drops alpha, so a translucent color comes back
		// opaque.
		newF.fontColor = this.fontColor == null ? Color.BLACK : new Color(this.fontColor.getRGB());
		newF.backgroundColor = this.backgroundColor == null ? Color.BLACK : new Color(this.backgroundColor.getRGB());
		newF.fontStyle = this.fontStyle;
		newF.name = name == null ? "" : name;
		return newF;
	}
	
}
