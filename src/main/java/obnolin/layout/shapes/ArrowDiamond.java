package obnolin.layout.shapes;

import obnolin.layout.main.ArrowSettings;
import obnolin.layout.main.StylePanel;

import java.awt.Graphics2D;
import java.awt.Polygon;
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
        Polygon arrowheadOne = new Polygon();
        Polygon arrowheadTwo = new Polygon();

        int headWidth = ArrowSettings.headWidth;
        int headLength = ArrowSettings.headLength;
        int diamondSize = ArrowSettings.diamondSize;

        // arrow head
        arrowheadOne.addPoint((int) x1, (int) y1);
        arrowheadOne.addPoint((int) (x1 + (headWidth * Math.sin(angle + ArrowSettings.headAngle))),
            (int) (y1 + (headWidth * Math.cos(angle + ArrowSettings.headAngle))));
        arrowheadOne.addPoint((int) (x1 + (headLength * Math.sin(angle))),
            (int) (y1 + (headLength * Math.cos(angle))));
        arrowheadOne.addPoint((int) (x1 + (headWidth * Math.sin(angle - ArrowSettings.headAngle))),
            (int) (y1 + (headWidth * Math.cos(angle - ArrowSettings.headAngle))));
        arrowheadOne.addPoint((int) x1, (int) y1);

        // diamond
        arrowheadTwo.addPoint((int) x3, (int) y3);
        arrowheadTwo.addPoint((int) (x3 + (diamondSize * Math.sin(angle + ArrowSettings.diamondAngle))),
            (int) (y3 + (diamondSize * Math.cos(angle + ArrowSettings.diamondAngle))));
        arrowheadTwo.addPoint((int) (x3 + (1.414 * diamondSize * Math.sin(angle))),
            (int) (y3 + (1.414 * diamondSize * Math.cos(angle))));
        arrowheadTwo.addPoint((int) (x3 + (diamondSize * Math.sin(angle - ArrowSettings.diamondAngle))),
            (int) (y3 + (diamondSize * Math.cos(angle - ArrowSettings.diamondAngle))));
        arrowheadTwo.addPoint((int) x3, (int) y3);

        g.setColor(color);
        g.fillPolygon(arrowheadOne);
        g.fillPolygon(arrowheadTwo);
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
