package obnolin.layout.shapes;

import obnolin.layout.main.ArrowSettings;
import obnolin.layout.main.StylePanel;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.awt.image.ImageObserver;

/**
 * A line without the length marker.
 */
public class LineWOMarker extends Line {

    /**
     * The order matters: the edit highlight goes under, then a solid underlay, then the styled
     * line on top.
     */
    public void draw(Graphics2D g, ImageObserver imgObserver) {
        Line2D.Double theShape = new Line2D.Double(x1, y1, x3, y3);

        if(editMode && !saveMode) {
            g.setStroke(style.highlightStroke());
            g.setColor(highlightColor);
            g.draw(theShape);

            g.setStroke(style.resizeCapStroke());
            // Handle half-size is the line width truncated to int, halved, plus 5. A width of 4
            // gives 7, a 14 px square centred on each end.
            int ws = ((int)style.getLineWidth() / 2) + 5;
            g.drawRect(((int)x1-ws), (int)y1-ws, (2 * ws), (2 * ws));
            g.drawRect(((int)x3-ws), (int)y3-ws, (2 * ws), (2 * ws));
        }

        g.setColor(ArrowSettings.UNDERLAY_COLOR);
        // A plain BasicStroke of the same width draws the underlay solid, so the gaps of a dashed
        // style show the underlay colour.
        g.setStroke(new BasicStroke(style.getLineWidth()));
        g.draw(theShape);

        g.setColor(color);
        g.setStroke(style);
        g.draw(theShape);
    }

    /**
     * The head at the end (x, y) of the line, for the arrows: its sides reach side at spread either
     * way of the direction angle (Math.atan2(dx, dy) of the line), its notch reaches tip along it.
     */
    protected Polygon head(double x, double y, double angle, double side, double tip, double spread) {
        Polygon p = new Polygon();
        // Corners are truncated to int. The polygon runs tip, one side, notch, other side and back
        // to the tip.
        p.addPoint((int) x, (int) y);
        p.addPoint((int) (x + (side * Math.sin(angle + spread))), (int) (y + (side * Math.cos(angle + spread))));
        p.addPoint((int) (x + (tip * Math.sin(angle))), (int) (y + (tip * Math.cos(angle))));
        p.addPoint((int) (x + (side * Math.sin(angle - spread))), (int) (y + (side * Math.cos(angle - spread))));
        p.addPoint((int) x, (int) y);
        return p;
    }

    /** The arrow head of ArrowSingle and ArrowDiamond at (x, y). */
    protected Polygon arrowHead(double x, double y, double angle) {
        return head(x, y, angle, ArrowSettings.headWidth, ArrowSettings.headLength, ArrowSettings.headAngle);
    }

    /** The diamond of ArrowDiamond and BothDiamond at (x, y). */
    protected Polygon diamond(double x, double y, double angle) {
        // The notch reaches 1.414 (about √2) times the side length, e.g. 10 gives 14.14, or 14
        // after truncation.
        return head(x, y, angle, ArrowSettings.diamondSize, 1.414 * ArrowSettings.diamondSize, ArrowSettings.diamondAngle);
    }

    public LineWOMarker createNew() {
        LineWOMarker l = new LineWOMarker();
        l.setColor(StylePanel.getColor());
        l.setStyle(StylePanel.getStroke());
        l.setFillColor1(StylePanel.getFillColor1());
        l.setFillColor2(StylePanel.getFillColor2());
        l.setFillStyle(StylePanel.getFillStyle());
        return l;
    }

    public LineWOMarker createCopy() {
        LineWOMarker l = new LineWOMarker();
        l.color = this.color;
        l.fillColor1 = this.fillColor1;
        l.fillColor2 = this.fillColor2;
        l.fillStyle = this.fillStyle;
        l.highlightColor = this.highlightColor;
        l.style = this.style;
        l.x1 = this.x1;
        l.x3 = this.x3;
        l.y1 = this.y1;
        l.y3 = this.y3;
        return l;
    }
}
