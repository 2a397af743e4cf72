package obnolin.layout.shapes;

import obnolin.layout.util.LabelUtils;
import obnolin.layout.main.StylePanel;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;

/**
 * The half of the oval in the frame p1..p4 that lies on the side of edge p1-p2; its straight
 * side runs through the centre of the frame.
 */
public class HalfOval extends Oval {

    protected Shape getOutline() {
        double cx = (x1 + x2 + x3 + x4) / 4.0;
        double cy = (y1 + y2 + y3 + y4) / 4.0;
        double w = Point2D.distance(x1, y1, x2, y2);
        double h = Point2D.distance(x1, y1, x4, y4);
        // p4 on the clockwise side of p1-p2: edge p1-p2 is the top of the turned frame
        double side = (x2 - x1) * (y4 - y1) - (y2 - y1) * (x4 - x1);
        // Arc2D sweeps 0 to 180 degrees over the upper half on screen. E.g. p1 (0,0), p2 (10,0),
        // p4 (0,5) give side 50, so start 0 keeps the half on the p1-p2 side.
        double start = (side >= 0) ? 0.0 : 180.0;
        AffineTransform at = new AffineTransform();
        at.rotate(LabelUtils.lineAngle(x1, y1, x2, y2), cx, cy);
        // PIE closes the arc through the ellipse centre, which gives the straight side through the
        // frame centre. The rotation turns about that same centre, as in Oval.
        return at.createTransformedShape(new Arc2D.Double(cx - w / 2.0, cy - h / 2.0, w, h, start, 180.0, Arc2D.PIE));
    }

    public HalfOval createNew() {
        HalfOval r2 = new HalfOval();
        r2.setColor(StylePanel.getColor());
        r2.setStyle(StylePanel.getStroke());
        r2.setFillColor1(StylePanel.getFillColor1());
        r2.setFillColor2(StylePanel.getFillColor2());
        r2.setFillStyle(StylePanel.getFillStyle());
        r2.setShowMeasurement(showMeasurement);
        return r2;
    }

    public HalfOval createCopy() {
        HalfOval r2 = new HalfOval();
        r2.color = this.color;
        r2.fillColor1 = this.fillColor1;
        r2.fillColor2 = this.fillColor2;
        r2.fillStyle = this.fillStyle;
        r2.highlightColor = this.highlightColor;
        r2.style = this.style;
        r2.x1 = this.x1;
        r2.x2 = this.x2;
        r2.x3 = this.x3;
        r2.x4 = this.x4;
        r2.y1 = this.y1;
        r2.y2 = this.y2;
        r2.y3 = this.y3;
        r2.y4 = this.y4;
        r2.showMeasurement = this.showMeasurement;
        return r2;
    }
}
