/*
 * Draws a line from corner 1 to corner 3 through the parent drawing, then fills an arrow head at
 * each end pointing outward; it also builds new instances from the style panel and copies of an
 * existing one.
 */
package obnolin.layout.shapes;

import obnolin.layout.main.ArrowSettings;
import obnolin.layout.main.StylePanel;

import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

/**
 * A line with an arrow head at both ends, without the length marker.
 */
public class ArrowBoth extends LineWOMarker
{

    public void draw(Graphics2D g, ImageObserver observer)
    {
        super.draw(g, observer);

        // atan2 takes dx first, so in head() the sine of this angle steps x and the cosine steps y
        // toward p3.
        double angle = Math.atan2(x3 - x1, y3 - y1);
        int al = ArrowSettings.arrowLength, aw = ArrowSettings.arrowWidth;
        g.setColor(color);
        // Passed in head()'s parameter order, arrowLength sets the side reach and arrowWidth the
        // notch depth; at p3 the angle is turned by pi so that head's sides run back toward p1.
        g.fillPolygon(head(x1, y1, angle, al, aw, ArrowSettings.arrowAngle));
        g.fillPolygon(head(x3, y3, Math.PI + angle, al, aw, ArrowSettings.arrowAngle));
    }

    public ArrowBoth createNew()
    {
        ArrowBoth r2 = new ArrowBoth();
        r2.setColor(StylePanel.getColor());
        r2.setStyle(StylePanel.getStroke());
        r2.setFillColor1(StylePanel.getFillColor1());
        r2.setFillColor2(StylePanel.getFillColor2());
        r2.setFillStyle(StylePanel.getFillStyle());
        return r2;
    }

    public ArrowBoth createCopy()
    {
        ArrowBoth r2 = new ArrowBoth();
        r2.color = this.color;
        r2.fillColor1 = this.fillColor1;
        r2.fillColor2 = this.fillColor2;
        r2.fillStyle = this.fillStyle;
        r2.highlightColor = this.highlightColor;
        r2.style = this.style;
        r2.x1 = this.x1;
        r2.x3 = this.x3;
        r2.y1 = this.y1;
        r2.y3 = this.y3;
        return r2;
    }
}
