/*
 * Draws a line from corner 1 to corner 3 through the parent drawing, then fills an arrow head at
 * the start and a diamond at the end, both in the line colour; new instances take the style panel
 * settings and copies take corners 1 and 3.
 */
package obnolin.layout.shapes;

import obnolin.layout.main.StylePanel;

import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

/**
 * A line with an arrow head at its start point and a diamond at its end point, without the
 * length marker.
 */
public class ArrowDiamond extends LineWOMarker
{

    public void draw(Graphics2D g, ImageObserver observer)
    {
        super.draw(g, observer);

        double angle = Math.atan2((x3 - x1), (y3 - y1));
        g.setColor(color);
        g.fillPolygon(arrowHead(x1, y1, angle));
        // Adding pi turns the direction to point from p3 back toward p1, so the diamond extends
        // along the line rather than past its end.
        g.fillPolygon(diamond(x3, y3, angle + Math.PI));
    }

    public ArrowDiamond createNew()
    {
        ArrowDiamond la = new ArrowDiamond();
        la.setColor(StylePanel.getColor());
        la.setStyle(StylePanel.getStroke());
        la.setFillColor1(StylePanel.getFillColor1());
        la.setFillColor2(StylePanel.getFillColor2());
        la.setFillStyle(StylePanel.getFillStyle());
        return la;
    }

    public ArrowDiamond createCopy()
    {
        ArrowDiamond la = new ArrowDiamond();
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
