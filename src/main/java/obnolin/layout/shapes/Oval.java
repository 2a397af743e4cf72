/*
 * Models an ellipse inscribed in a four-corner frame that may be turned; the outline is derived
 * from the corners on each call, so every edit only moves corners. setStart and setEnd build an
 * axis-aligned frame, and detectEditHover chooses the operation that doEdit then applies. A drag
 * needs setDragStartPoint first, to snapshot the corners doEdit works from. rotate and scale take
 * absolute values and turn them into steps using lastAngle and lastScaleFactor.
 */
package obnolin.layout.shapes;

import obnolin.layout.util.LabelUtils;
import obnolin.layout.main.ArrowSettings;
import obnolin.layout.main.CoordinatePanel;
import obnolin.layout.main.Stroke;
import obnolin.layout.main.StylePanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
 * An ellipse inside the (rotatable) frame of the corners p1..p4. The measurement shows its two
 * radii; the handles on the middle of edges p1-p2 and p4-p1 resize it about its centre.
 */
public class Oval implements Shapes {

    public double x1;
    public double x2;
    public double x3;
    public double x4;
    public double y1;
    public double y2;
    public double y3;
    public double y4;
    public Stroke style;
    public Color color;
    public Color fillColor1;
    public Color fillColor2;
    public int fillStyle;
    public boolean showMeasurement = true;   // Display measurement

    /**
     * Transient fields are skipped by Java serialization: the highlight colour, drag origin,
     * corner snapshot, rotate and scale progress and the chosen edit operation last only for the
     * session.
     */
    protected transient Color highlightColor;
    protected transient int dragStartPointX;
    protected transient int dragStartPointY;
    protected transient boolean dragEnabled;
    protected transient boolean editMode = false;
    protected transient boolean saveMode = false;
    protected transient double x1Old;
    protected transient double x2Old;
    protected transient double x3Old;
    protected transient double x4Old;
    protected transient double y1Old;
    protected transient double y2Old;
    protected transient double y3Old;
    protected transient double y4Old;
    protected transient double lastAngle;
    protected transient double lastScaleFactor;
    protected transient int operation;

    public Oval() {
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
        x3 = 0;
        y3 = 0;
        x4 = 0;
        y4 = 0;
        lastAngle = 0;
        lastScaleFactor = 0;
    }

    /**
     * Together with setEnd this makes an axis-aligned frame: setStart(10,20) then setEnd(50,80)
     * gives p1=(10,20), p2=(50,20), p3=(50,80), p4=(10,80).
     */
    public void setStart(int x, int y) {
        x1 = x;
        y1 = y;
        x4 = x;
        y2 = y;
    }

    public void setEnd(int x, int y) {
        x3 = x;
        y3 = y;
        x2 = x;
        y4 = y;
    }

    public void setColor(Color c) {
        color = c;
        // c must not be null, because getBlue is called on it.
        if (c.getBlue() > 120) {
            highlightColor = ArrowSettings.HIGHLIGHT_FOR_BLUE;
        } else {
            highlightColor = ArrowSettings.HIGHLIGHT_DEFAULT;
        }
    }

    /**
     * The ellipse filling the frame p1..p4, turned with the edge p1-p2.
     */
    protected Shape getOutline() {
        // The centre is the mean of the four corners, the width the length of edge p1-p2 and the
        // height that of edge p1-p4; for the frame (10,20),(50,20),(50,80),(10,80) that is centre
        // (30,50), w 40, h 60. The ellipse is built unrotated about the centre and then turned
        // about it by the angle of p1-p2, so it follows a rotated frame.
        double cx = (x1 + x2 + x3 + x4) / 4.0;
        double cy = (y1 + y2 + y3 + y4) / 4.0;
        double w = Point2D.distance(x1, y1, x2, y2);
        double h = Point2D.distance(x1, y1, x4, y4);
        AffineTransform at = new AffineTransform();
        at.rotate(LabelUtils.lineAngle(x1, y1, x2, y2), cx, cy);
        return at.createTransformedShape(new Ellipse2D.Double(cx - w / 2.0, cy - h / 2.0, w, h));
    }

    public void draw(Graphics2D g2, ImageObserver observer) {
        Shape outline = getOutline();
        Point2D.Double center = new Point2D.Double((x1 + x2 + x3 + x4) / 4.0, (y1 + y2 + y3 + y4) / 4.0);
        // pt1 and pt2 are the midpoints of edges p1-p2 and p1-p4: the two resize handles and the
        // outer ends of the radius lines.
        Point2D.Double pt1 = new Point2D.Double((x1 + x2) / 2.0, (y1 + y2) / 2.0);
        Point2D.Double pt2 = new Point2D.Double((x1 + x4) / 2.0, (y1 + y4) / 2.0);

        if ((editMode) && (!saveMode)) {
            g2.setStroke(style.highlightStroke());
            g2.setColor(highlightColor);
            g2.draw(outline);
            g2.setStroke(style.resizeCapStroke());
            // The cast comes before the division: a line width of 3.0 gives 3 / 2 = 1, so the
            // half-size is 6 and each handle square is 12 px wide.
            int r = ((int) style.getLineWidth() / 2) + 5;
            g2.drawRect((int) pt1.x - r, (int) pt1.y - r, 2 * r, 2 * r);
            g2.drawRect((int) pt2.x - r, (int) pt2.y - r, 2 * r, 2 * r);
        }

        // Fill (0: no fill, 3: vertical gradient, 2: horizontal gradient, else solid)
        if (fillStyle != 0) {
            GradientPaint gp = null;

            java.awt.Rectangle bounds = outline.getBounds();
            int gpX = (int) bounds.getX();
            int gpY = (int) bounds.getY();
            // gpW and gpH are the right and bottom coordinates of the bounds, not sizes: bounds
            // (10,20,40,60) give 50 and 80.
            int gpW = (int) (gpX + bounds.getWidth());
            int gpH = (int) (gpY + bounds.getHeight());

            if (fillStyle == 3) {
                gp = new GradientPaint(gpX, gpY, fillColor1, gpX, gpH, fillColor2);
            } else if (fillStyle == 2) {
                gp = new GradientPaint(gpX, gpY, fillColor1, gpW, gpY, fillColor2);
            } else {
                gp = new GradientPaint(gpX, gpY, fillColor1, gpW, gpY, fillColor1);
            }
            g2.setPaint(gp);
            g2.fill(outline);
        }

        g2.setColor(ArrowSettings.OUTLINE_BACKING_COLOR);
        g2.setStroke(new BasicStroke(style.getLineWidth()));
        g2.draw(outline);

        g2.setColor(color);
        g2.setStroke(style);
        g2.draw(outline);

        // Show Measurement: the two radii
        if (showMeasurement) {
            g2.setColor(ArrowSettings.MEASUREMENT_COLOR);
            g2.setStroke(ArrowSettings.MEASUREMENT_STROKE);
            // For an unturned rectangular frame these segments are the half-width and half-height,
            // the ellipse radii: 20 and 30 for a 40 by 60 frame.
            g2.draw(new Line2D.Double(pt1, center));
            g2.draw(new Line2D.Double(pt2, center));
            drawLabel(g2, pt1, center);
            drawLabel(g2, pt2, center);
        }
    }

    /**
     * Writes the length of a-b along the segment, above its middle, kept upright.
     */
    protected void drawLabel(Graphics2D g2, Point2D a, Point2D b) {
        double length = a.distance(b);
        String szMsr = CoordinatePanel.formatLength(length);
        // Angles above 90, or at or below -90, get 180 added so the text is not upside down: 135
        // becomes 315, the same turn as -45.
        double angle = LabelUtils.angleInDegrees(a, b);
        if (angle > 90 || angle <= -90) {
            angle += 180;
        }
        double mx = (a.getX() + b.getX()) / 2.0;
        double my = (a.getY() + b.getY()) / 2.0;

        AffineTransform oldTransform = g2.getTransform();
        AffineTransform aFFT = new AffineTransform(oldTransform);
        aFFT.rotate(Math.toRadians(angle), mx, my);
        // The FontRenderContext is built from the transform as it was before setTransform, so
        // measuring with it ignores the label's rotation.
        FontRenderContext myfrc = new FontRenderContext(g2.getTransform(), true, true);
        g2.setTransform(aFFT);
        Font myfont = LabelUtils.fontForLength(length);
        g2.setFont(myfont);
        TextLayout myTL = new TextLayout(szMsr, myfont, myfrc);
        float myHt = (float) myTL.getBounds().getHeight();
        float myWd = (float) myTL.getBounds().getWidth();
        g2.setColor(ArrowSettings.MEASUREMENT_COLOR);
        // The casts bind only to mx and my; x centres the text width on mx, and the baseline lies
        // half the text height above my.
        g2.drawGlyphVector(myfont.createGlyphVector(myfrc, szMsr), (int) mx - myWd / 2, (int) my - (myHt / 2));
        g2.setTransform(oldTransform);
    }

    /**
     * The new oval has zeroed corners and takes its style and fill from the style panel, but its
     * measurement flag from this oval.
     */
    public Oval createNew() {
        Oval r = new Oval();
        r.setColor(StylePanel.getColor());
        r.setStyle(StylePanel.getStroke());

        r.setFillColor1(StylePanel.getFillColor1());
        r.setFillColor2(StylePanel.getFillColor2());
        r.setFillStyle(StylePanel.getFillStyle());

        r.setShowMeasurement(this.showMeasurement);
        return r;
    }

    /**
     * The copy shares the Stroke and Color objects of this oval, unlike setStyle, which builds a
     * new Stroke; edit mode and rotate or scale progress start fresh.
     */
    public Oval createCopy() {
        Oval r = new Oval();
        r.color = color;
        r.fillColor1 = fillColor1;
        r.fillColor2 = fillColor2;
        r.fillStyle = fillStyle;
        r.highlightColor = highlightColor;
        r.style = style;
        r.x1 = x1;
        r.x2 = x2;
        r.x3 = x3;
        r.x4 = x4;
        r.y1 = y1;
        r.y2 = y2;
        r.y3 = y3;
        r.y4 = y4;
        r.showMeasurement = this.showMeasurement;
        return r;
    }

    public boolean detectHover(int x, int y) {
        // The test uses the filled area of the outline, so a click anywhere inside the ellipse
        // counts, not only one on its border.
        return getOutline().contains(x, y);
    }

    public int detectEditHover(int x, int y) {
        // Drag is enabled up front and switched off only when nothing is hit. Handles are tested
        // before the body, so a handle inside the outline wins. Each handle reacts within a circle
        // of radius r, though draw shows it as a square.
        dragEnabled = true;
        Point2D.Double pt1 = new Point2D.Double((x1 + x2) / 2.0, (y1 + y2) / 2.0);
        Point2D.Double pt2 = new Point2D.Double((x1 + x4) / 2.0, (y1 + y4) / 2.0);
        Point2D.Double pt = new Point2D.Double(x, y);

        // 100 and 400 are the resize handles on edges p1-p2 and p4-p1, 1 is a move
        int r = ((int) style.getLineWidth() / 2) + 5;
        if (pt.distance(pt1) <= r) {
            operation = 100;
            return 100;
        } else if (pt.distance(pt2) <= r) {
            operation = 400;
            return 400;
        } else if (getOutline().contains(x, y)) {
            operation = 1;
            return 1;
        } else {
            dragEnabled = false;
            operation = -1;
            return -1;
        }
    }

    /**
     * Each case computes from the corners saved by setDragStartPoint, so repeated calls during one
     * drag never accumulate error; when dragEnabled is false nothing changes.
     */
    public void doEdit(int x, int y) {
        if (dragEnabled) {
            if (operation == 1) {
                // A move adds the mouse offset since the drag start to every corner: a start at
                // (100,100) and a current point of (110,95) move each corner by +10 in x and -5 in
                // y.
                x1 = x1Old + x - dragStartPointX;
                x2 = x2Old + x - dragStartPointX;
                x3 = x3Old + x - dragStartPointX;
                x4 = x4Old + x - dragStartPointX;
                y1 = y1Old + y - dragStartPointY;
                y2 = y2Old + y - dragStartPointY;
                y3 = y3Old + y - dragStartPointY;
                y4 = y4Old + y - dragStartPointY;
            } else if (operation == 100) {
                // move edge p1-p2 along its normal, the opposite edge the other way
                double lineangle = Math.PI / 2 - LabelUtils.lineAngle(x1, y1, x2, y2);
                // The distance is to the snapshot edge segment, so beyond its ends it is measured
                // to the nearer endpoint; relativeCCW signs it by the side of the edge the mouse
                // is on, or makes it zero on the segment itself.
                double dist = Line2D.ptSegDist(x1Old, y1Old, x2Old, y2Old, x, y);
                int ccw = Line2D.relativeCCW(x1Old, y1Old, x2Old, y2Old, x, y);
                dist = dist * ccw;
                // Both ends of the edge shift by the same step, so lineangle read from the current
                // corners matches the snapshot edge; p3 and p4 shift by the negated step, so the
                // centre stays fixed and the edges move apart or together by twice dist.
                double dx = dist * Math.cos(lineangle);
                double dy = dist * Math.sin(lineangle);
                x1 = x1Old + dx;
                x2 = x2Old + dx;
                y1 = y1Old - dy;
                y2 = y2Old - dy;
                x3 = x3Old - dx;
                x4 = x4Old - dx;
                y3 = y3Old + dy;
                y4 = y4Old + dy;
            } else if (operation == 400) {
                // move edge p4-p1 along its normal, the opposite edge the other way
                double lineangle = Math.PI / 2 - LabelUtils.lineAngle(x4, y4, x1, y1);
                // Same scheme for edge p4-p1: p1 and p4 shift by the step and p2 and p3 by its
                // negation, changing the size along the other axis about the centre.
                double dist = Line2D.ptSegDist(x4Old, y4Old, x1Old, y1Old, x, y);
                int ccw = Line2D.relativeCCW(x4Old, y4Old, x1Old, y1Old, x, y);
                dist = dist * ccw;
                double dx = dist * Math.cos(lineangle);
                double dy = dist * Math.sin(lineangle);
                x1 = x1Old + dx;
                x4 = x4Old + dx;
                y1 = y1Old - dy;
                y4 = y4Old - dy;
                x2 = x2Old - dx;
                x3 = x3Old - dx;
                y2 = y2Old + dy;
                y3 = y3Old + dy;
            }
        }
    }

    /**
     * Must be called when a drag begins and before doEdit: it fixes the mouse origin and snapshots
     * all eight coordinates that each doEdit call starts from.
     */
    public void setDragStartPoint(int x, int y) {
        dragStartPointX = x;
        dragStartPointY = y;
        x1Old = x1;
        y1Old = y1;
        x2Old = x2;
        y2Old = y2;
        x3Old = x3;
        y3Old = y3;
        x4Old = x4;
        y4Old = y4;
    }

    public double getX1() {
        return x1;
    }

    public void setX1(double d) {
        x1 = d;
    }

    public double getY1() {
        return y1;
    }

    public void setY1(double d) {
        y1 = d;
    }

    public double getX2() {
        return x2;
    }

    public void setX2(double d) {
        x2 = d;
    }

    public double getY2() {
        return y2;
    }

    public void setY2(double d) {
        y2 = d;
    }

    public double getX3() {
        return x3;
    }

    public void setX3(double d) {
        x3 = d;
    }

    public double getY3() {
        return y3;
    }

    public void setY3(double d) {
        y3 = d;
    }

    public double getX4() {
        return x4;
    }

    public void setX4(double d) {
        x4 = d;
    }

    public double getY4() {
        return y4;
    }

    public void setY4(double d) {
        y4 = d;
    }

    public Stroke getStyle() {
        return style;
    }

    public void setStyle(Stroke s) {
        // Builds a separate Stroke from the parts of s instead of keeping s itself; s must not be
        // null.
        style = new Stroke(s.getLineWidth(), s.getEndCap(), s.getLineJoin(), s.getMiterLimit(), s.getDashArray(), s.getDashPhase());
    }

    public Color getColor() {
        return color;
    }

    public boolean getEditMode() {
        return false;
    }

    public void setEditMode(boolean b) {
        editMode = b;
    }

    public void setSaveMode(boolean b) {
        saveMode = b;
    }

    public Color getFillColor1() {
        return this.fillColor1;
    }

    public Color getFillColor2() {
        return this.fillColor2;
    }

    public int getFillStyle() {
        return this.fillStyle;
    }

    public void setFillColor1(Color c) {
        this.fillColor1 = c;
    }

    public void setFillColor2(Color c) {
        this.fillColor2 = c;
    }

    public void setFillStyle(int fs) {
        this.fillStyle = fs;
    }

    public void flip(int dir) {
        // Determine Centre Point
        Polygon p = new Polygon();
        // The centre is the middle of the bounding box of the corners truncated to int, so it can
        // be off by up to a pixel.
        p.addPoint((int) x1, (int) y1);
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) x3, (int) y3);
        p.addPoint((int) x4, (int) y4);
        java.awt.Rectangle bounds = p.getBounds();
        double cx = bounds.getX() + (bounds.getWidth() / 2.0);
        double cy = bounds.getY() + (bounds.getHeight() / 2.0);

        // 150: horizontal flip, 250: vertical flip
        if (dir == 150) {
            // x + 2(cx - x) is the mirror image 2cx - x: with cx 30, an x1 of 10 becomes 50; any
            // dir other than 150 or 250 leaves the corners unchanged.
            x1 = x1 + 2.0 * (cx - x1);
            x2 = x2 + 2.0 * (cx - x2);
            x3 = x3 + 2.0 * (cx - x3);
            x4 = x4 + 2.0 * (cx - x4);
        } else if (dir == 250) {
            y1 = y1 + 2.0 * (cy - y1);
            y2 = y2 + 2.0 * (cy - y2);
            y3 = y3 + 2.0 * (cy - y3);
            y4 = y4 + 2.0 * (cy - y4);
        }
    }

    public void rotate(double theta) {
        // Only the step from the last angle is applied: a last angle of 30 and a theta of 45 turn
        // the corners by 15 degrees. A rectangle is symmetric about its centre, so the
        // bounding-box centre matches the frame centre up to truncation.
        double incAngle = (theta - lastAngle);
        lastAngle += incAngle;
        Polygon p = new Polygon();
        p.addPoint((int) (x1), (int) y1);
        p.addPoint((int) (x2), (int) y2);
        p.addPoint((int) (x3), (int) y3);
        p.addPoint((int) (x4), (int) y4);
        java.awt.Rectangle bounds = p.getBounds();
        double cx = bounds.getX() + (bounds.getWidth() / 2.0);
        double cy = bounds.getY() + (bounds.getHeight() / 2.0);
        double oldx = x1;
        x1 = cx + (x1 - cx) * Math.cos(Math.toRadians(incAngle)) - (y1 - cy) * Math.sin(Math.toRadians(incAngle));
        y1 = cy + (oldx - cx) * Math.sin(Math.toRadians(incAngle)) + (y1 - cy) * Math.cos(Math.toRadians(incAngle));
        oldx = x2;
        x2 = cx + (x2 - cx) * Math.cos(Math.toRadians(incAngle)) - (y2 - cy) * Math.sin(Math.toRadians(incAngle));
        y2 = cy + (oldx - cx) * Math.sin(Math.toRadians(incAngle)) + (y2 - cy) * Math.cos(Math.toRadians(incAngle));
        oldx = x3;
        x3 = cx + (x3 - cx) * Math.cos(Math.toRadians(incAngle)) - (y3 - cy) * Math.sin(Math.toRadians(incAngle));
        y3 = cy + (oldx - cx) * Math.sin(Math.toRadians(incAngle)) + (y3 - cy) * Math.cos(Math.toRadians(incAngle));
        oldx = x4;
        x4 = cx + (x4 - cx) * Math.cos(Math.toRadians(incAngle)) - (y4 - cy) * Math.sin(Math.toRadians(incAngle));
        y4 = cy + (oldx - cx) * Math.sin(Math.toRadians(incAngle)) + (y4 - cy) * Math.cos(Math.toRadians(incAngle));
    }

    public void scale(double alpha) {
        // lastScaleFactor ends equal to 1 - alpha, and each call moves the corners by that step's
        // fraction toward the centre. Starting from 0, alpha 0.8 gives a step of 0.2, or 20%
        // closer; then alpha 0.9 gives 1 - 0.9 - 0.2 = -0.1, moving 10% of the current distance
        // away.
        double incScale = (1.0 - alpha - lastScaleFactor);
        lastScaleFactor += incScale;
        Polygon p = new Polygon();
        p.addPoint((int) x1, (int) y1);
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) x3, (int) y3);
        p.addPoint((int) x4, (int) y4);
        java.awt.Rectangle bounds = p.getBounds();
        double cx = bounds.getX() + (bounds.getWidth() / 2.0);
        double cy = bounds.getY() + (bounds.getHeight() / 2.0);
        x1 += (cx - x1) * (incScale);
        x2 += (cx - x2) * (incScale);
        x3 += (cx - x3) * (incScale);
        x4 += (cx - x4) * (incScale);
        y1 += (cy - y1) * (incScale);
        y2 += (cy - y2) * (incScale);
        y3 += (cy - y3) * (incScale);
        y4 += (cy - y4) * (incScale);
    }

    public ImageIcon getImage() {
        return null;
    }

    public void setImage(ImageIcon i) {
    }

    public Font getFont() {
        return null;
    }

    public void setFont(Font f) {

    }

    public boolean isShowMeasurement() {
        return showMeasurement;
    }

    public void setShowMeasurement(boolean showMeasurement) {
        this.showMeasurement = showMeasurement;
    }
}
