/*
 * Shared text and background colors used to draw the label on video thumbnails.
 */
package com.obnolin.media;

import java.awt.Color;

public class ColorPalette
{
	public static final Color textColor = Color.BLACK;
	public static final Color backgroundColor = Color.WHITE;
}
