/*
 * Paints a measured segment from (x1, y1) to (x3, y3). It puts a filled arrowhead at the start, a
 * filled diamond at the end, and writes the segment's length along the line. draw works in order:
 * highlight, outline pass, styled pass, both end shapes, then a label under a temporary rotation
 * that is undone before returning. createNew seeds an instance from the current StylePanel
 * settings, and createCopy duplicates an existing one.
 */
package obnolin.layout.shapes;

import obnolin.layout.util.LabelUtils;

public class LengthArrowDiamond extends LengthArrows
{
    @Override
    public void draw(java.awt.Graphics2D g, java.awt.image.ImageObserver o)
    {

	java.awt.geom.Line2D.Double arrow = new java.awt.geom.Line2D.Double(x1, y1, x3, y3);

	// draw highlighting
	if (editMode && !saveMode)
	{
	    g.setStroke(style.highlightStroke());
	    g.setColor(highlightColor);
	    g.draw(arrow);
	    // The cast binds before the division, so a width of 3.0 gives 3/2 = 1, plus 5 = 6, and
	    // each square is 12 by 12 around its endpoint.
	    int tll = (int)style.getLineWidth()/2 + 5;
	    g.setStroke(style.resizeCapStroke());
	    g.drawRect((int)x1-tll, (int)y1-tll, tll*2, tll*2); // starting point
	    g.drawRect((int)x3-tll, (int)y3-tll, tll*2, tll*2); // ending point
	}


	// draw outline
	g.setColor(obnolin.layout.main.ArrowSettings.outlineColor);
	// The solid outline goes down first so the styled stroke lies on top of it, and with a dashed
	// style the outline colour fills the gaps.
	g.setStroke(new java.awt.BasicStroke(style.getLineWidth()));
	g.draw(arrow);

	g.setColor(color);
	g.setStroke(style);
	g.draw(arrow);
	
	
	// arrowheads
	double angle = java.lang.Math.atan2((x3-x1), (y3-y1));
	// atan2 takes (dx, dy), swapped from the usual order, so sin(angle) is the x share and
	// cos(angle) the y share. From (0,0) to (100,0) angle is π/2, and the back corner lands at
	// (headLength, 0).
	java.awt.Polygon arrowheadOne = new java.awt.Polygon();
        java.awt.Polygon arrowheadTwo = new java.awt.Polygon();

	int headWidth = obnolin.layout.main.ArrowSettings.headWidth;
	int headLength = obnolin.layout.main.ArrowSettings.headLength;
        int diamondSize = obnolin.layout.main.ArrowSettings.diamondSize;
       
	// inner arrow head
	arrowheadOne.addPoint((int)x1, (int)y1);
	arrowheadOne.addPoint((int)(x1 + (headWidth * java.lang.Math.sin(angle + obnolin.layout.main.ArrowSettings.headAngle))),
			    (int)(y1 + (headWidth * java.lang.Math.cos(angle + obnolin.layout.main.ArrowSettings.headAngle))));
	arrowheadOne.addPoint((int)(x1 + (headLength * java.lang.Math.sin(angle))),
			    (int)(y1 + (headLength * java.lang.Math.cos(angle))));
	arrowheadOne.addPoint((int)(x1 + (headWidth * java.lang.Math.sin(angle - obnolin.layout.main.ArrowSettings.headAngle))),
			    (int)(y1 + (headWidth * java.lang.Math.cos(angle - obnolin.layout.main.ArrowSettings.headAngle))));
	arrowheadOne.addPoint((int)x1, (int)y1);
	
	// outer arrow 	
	angle = java.lang.Math.atan2((x1-x3), (y1-y3));

	// This angle is the first one plus π, so the diamond grows from the end point back toward the
	// start.
	arrowheadTwo.addPoint((int)x3, (int)y3);
	arrowheadTwo.addPoint((int)(x3 + (diamondSize * java.lang.Math.sin(angle + obnolin.layout.main.ArrowSettings.diamondAngle))),
			    (int)(y3 + (diamondSize * java.lang.Math.cos(angle + obnolin.layout.main.ArrowSettings.diamondAngle))));
	// 1.414 approximates √2, so with a 45-degree diamondAngle the far corner sits on the diagonal
	// of a square of side diamondSize.
	arrowheadTwo.addPoint((int)(x3 + (1.414 * diamondSize * java.lang.Math.sin(angle))),
			    (int)(y3 + (1.414 * diamondSize * java.lang.Math.cos(angle))));
	arrowheadTwo.addPoint((int)(x3 + (diamondSize * java.lang.Math.sin(angle - obnolin.layout.main.ArrowSettings.diamondAngle))),
			    (int)(y3 + (diamondSize * java.lang.Math.cos(angle - obnolin.layout.main.ArrowSettings.diamondAngle))));
	arrowheadTwo.addPoint((int)x3, (int)y3);

	g.fillPolygon(arrowheadOne);
	g.fillPolygon(arrowheadTwo);
	
	// draw label
	java.awt.Point p1 = new java.awt.Point((int)x1, (int)y1);
	java.awt.Point p2 = new java.awt.Point((int)x3, (int)y3);
	String str = obnolin.layout.main.CoordinatePanel.formatLength(p1.distance(p2));

	java.awt.font.FontRenderContext frc = null;
	java.awt.font.TextLayout tl = null;	
	java.awt.geom.AffineTransform old = g.getTransform();

	// Built from the unrotated transform, so text bounds are measured before the rotation below.
	frc = new java.awt.font.FontRenderContext(g.getTransform(), true, true);
	tl = null;
	
	java.awt.geom.AffineTransform at = new java.awt.geom.AffineTransform(old);
	at.rotate(Math.toRadians(LabelUtils.angleOf(p1, p2)), (x1 + x3)/2.0, (y1 + y3)/2.0);
	g.setTransform(at);

	java.awt.Font f = LabelUtils.fontFor(p1.distance(p2));
	g.setFont(f);
	tl = new java.awt.font.TextLayout(str, f, frc);
	float sh = (float)tl.getBounds().getHeight();
	float sw = (float)tl.getBounds().getWidth();

	java.awt.font.GlyphVector gv = f.createGlyphVector(frc, str);
	float s2w = sw/2;
	float s2h = sh/2;
	// (int)(x1+x3)/2 truncates the sum, then divides as integers (201 gives 100). Subtracting half
	// the text width and height centres the text on the midpoint and lifts its baseline.
	g.drawGlyphVector(gv, (int)(x1+x3)/2 - s2w, (int)(y1+y3)/2 - s2h);

	g.setTransform(old);

	g = null;
	f = null;
	gv = null;
	arrow = null;
	tl = null;
	at = null;
	frc = null;
	p1 = null;
	p2 = null;
	str = null;
	old = null;
    }
    
    @Override
    public LengthArrowDiamond createNew()
    {
	LengthArrowDiamond la = new LengthArrowDiamond();
	la.setColor(obnolin.layout.main.StylePanel.getColor());
	la.setStyle(obnolin.layout.main.StylePanel.getStroke());
	la.setFillColor1(obnolin.layout.main.StylePanel.getFillColor1());
	la.setFillColor2(obnolin.layout.main.StylePanel.getFillColor2());
	la.setFillStyle(obnolin.layout.main.StylePanel.getFillStyle());
	return la;
    }

    @Override
    public LengthArrowDiamond createCopy()
    {
	LengthArrowDiamond la = new LengthArrowDiamond();
	// Colour and style references are shared with the original, not cloned. Fields not assigned
	// here, such as editMode, keep a fresh instance's values.
	la.color = color;
	la.fillColor1 = fillColor1;
	la.fillColor2 = fillColor2;
	la.fillStyle = fillStyle;
	la.highlightColor = highlightColor;
	la.style = style;
 	la.x1 = x1;
	la.x3 = x3;
	la.y1 = y1;
	la.y3 = y3;
	return la;
    }
}
