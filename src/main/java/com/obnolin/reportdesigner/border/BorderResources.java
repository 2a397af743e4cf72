/*
 * Holds shared drawing constants: two translucent colors with alpha 120 of 255, a width-1 stroke
 * dashed 5 on and 5 off, and icons taken from ResizeIcon and AnchorIcon.
 */
package com.obnolin.reportdesigner.border;

import java.awt.BasicStroke;
import java.awt.Color;

import javax.swing.ImageIcon;

public class BorderResources {

  public static final Color highlightColor   = new Color(255, 255, 0, 120);
	public static final Color alertColor   = new Color(255, 0, 0, 120);
  public static final BasicStroke dashedStroke = new BasicStroke(
		1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{5,5}, 0);
    public static final ImageIcon firstIcon = new ResizeIcon().icon;
    public static final ImageIcon secondIcon = new AnchorIcon().icon ;
}
