package com.obnolin.reportdesigner.border;

/**
 * How the text objects draw their fonts in the cover page designer preview.
 */
public class RenderOptions {

	/**
	 * Draw the fonts at their actual size instead of scaled to the preview width.
	 */
	public static boolean nativeFonts = false;

	/**
	 * Keep the font size fixed instead of scaling it to the preview width.
	 */
	public static boolean fixedFontSize = false;
}
