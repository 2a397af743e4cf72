/*
 * Models an editable four-cornered outline whose corners are stored as independent vertices
 * (x1,y1) to (x4,y4), listed in order around the shape, so it can become a rotated or skewed
 * quadrilateral. draw renders the fill, a plain outline under the styled edge, corner handles in
 * edit mode, and a length label on each edge. Mouse editing takes three steps: detectEditHover
 * picks an operation code and arms dragEnabled, setDragStartPoint records the press point and
 * snapshots every corner into the *Old fields, and doEdit moves corners relative to that snapshot.
 * rotate and scale keep running totals in lastAngle and lastScaleFactor, so each call applies only
 * the change since the previous call.
 */
package obnolin.layout.shapes;

import obnolin.Localizer;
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
import java.awt.Point;
import java.awt.Polygon;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class Rectangle implements Shapes {


    /**
     * Corner order set up by setStart and setEnd: corner 1 is the start, corner 2 is (end x, start
     * y), corner 3 is the end and corner 4 is (start x, end y).
     */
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
     * Chosen by setColor from the line colour's blue channel; it stays null until setColor runs,
     * and createCopy carries it over.
     */
    protected transient Color highlightColor;
    /**
     * Pointer position at the press, written by setDragStartPoint; doEdit subtracts it from the
     * current pointer to get the drag offset.
     */
    protected transient int dragStartPointX;
    protected transient int dragStartPointY;
    protected transient boolean dragEnabled;
    protected transient boolean editMode = false;
    protected transient boolean saveMode = false;
    /**
     * Corner positions snapshotted at the press; translate edits add the offset to these, so
     * repeated drag events never stack onto each other.
     */
    protected transient double x1Old;
    protected transient double x2Old;
    protected transient double x3Old;
    protected transient double x4Old;
    protected transient double y1Old;
    protected transient double y2Old;
    protected transient double y3Old;
    protected transient double y4Old;
    /**
     * Total rotation in degrees applied so far; rotate subtracts it from the requested angle.
     */
    protected transient double lastAngle;
    /**
     * Total fraction of shrink toward the centre applied so far; scale subtracts it from the
     * requested amount.
     */
    protected transient double lastScaleFactor;
    /**
     * Handle code from the last detectEditHover call; doEdit branches on it.
     */
    protected transient int operation;

    /**
     * Starts as a degenerate shape at the origin; style is still null, so draw and detectEditHover
     * need setStyle first.
     */
    public Rectangle() {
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
     * Corner 4 shares this x and corner 2 shares this y, so together with setEnd the corners form
     * an axis-aligned box. Example: start (10,20) and end (50,80) give corners (10,20), (50,20),
     * (50,80) and (10,80).
     */
    public void setStart(int x, int y) {
        x1 = x;
        y1 = y;
        x4 = x;
        y2 = y;
    }

    /**
     * Fills in the coordinates that setStart left for the opposite corner, so it can be called
     * again on each drag event while the start stays fixed.
     */
    public void setEnd(int x, int y) {
        x3 = x;
        y3 = y;
        x2 = x;
        y4 = y;
    }

    /**
     * Only the blue component decides: above 120 selects the light highlight, otherwise the dark
     * one. A null colour throws here.
     */
    public void setColor(Color c) {
        color = c;
        if (c.getBlue() > 120) {
            highlightColor = ArrowSettings.HIGHLIGHT_LIGHT;
        } else {
            highlightColor = ArrowSettings.HIGHLIGHT_DARK;
        }
    }

    public void draw(Graphics2D g2, ImageObserver observer) {
        // Corners are truncated to int for drawing only; the double fields keep sub-pixel
        // positions from rotate and scale.
        Polygon p = new Polygon();
        p.addPoint((int) x1, (int) y1);
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) x3, (int) y3);
        p.addPoint((int) x4, (int) y4);
        // Highlight and handles are drawn only while editMode is on and saveMode is off.
        if ((editMode) && (!saveMode)) {
            g2.setStroke(style.highlightStroke());
            g2.setColor(highlightColor);
            g2.draw(p);
            g2.setStroke(style.resizeCapStroke());
            // The handle half-size grows with line width: width 4 gives 4/2 + 5 = 7, a 14-pixel
            // square centred on each corner. detectEditHover uses the same r as its hit radius.
            int r = ((int) style.getLineWidth() / 2) + 5;
            g2.drawRect((int) x1 - r, (int) y1 - r, 2 * r, 2 * r);
            g2.drawRect((int) x2 - r, (int) y2 - r, 2 * r, 2 * r);
            g2.drawRect((int) x3 - r, (int) y3 - r, 2 * r, 2 * r);
            g2.drawRect((int) x4 - r, (int) y4 - r, 2 * r, 2 * r);
        }

        // Fill the Polygon (0: no fill, 3: vertical gradient, 2: horizontal gradient, else solid)
        if (fillStyle != 0) {
            GradientPaint gp = null;

            // Gradient ends come from the polygon's bounding box; gpW and gpH hold the right and
            // bottom edges, not a width and height.
            java.awt.Rectangle bounds = p.getBounds();
            int gpX = (int) bounds.getX();
            int gpY = (int) bounds.getY();
            int gpW = (int) (gpX + bounds.getWidth());
            int gpH = (int) (gpY + bounds.getHeight());

            if (fillStyle == 3) {
                gp = new GradientPaint(gpX, gpY, fillColor1, gpX, gpH, fillColor2);
            } else if (fillStyle == 2) {
                gp = new GradientPaint(gpX, gpY, fillColor1, gpW, gpY, fillColor2);
            } else {
                // A solid fill is drawn as a gradient whose two ends both use fillColor1.
                gp = new GradientPaint(gpX, gpY, fillColor1, gpW, gpY, fillColor1);
            }
            g2.setPaint(gp);
            g2.fill(p);
        }

        // A plain solid line in OUTLINE_COLOR at the same width goes down first, and the styled
        // stroke is drawn over it, so gaps in a dashed style show the outline colour.
        g2.setColor(ArrowSettings.OUTLINE_COLOR);
        g2.setStroke(new BasicStroke(style.getLineWidth()));
        g2.draw(p);

        g2.setColor(color);
        g2.setStroke(style);
        g2.draw(p);

        // Show Measurement
        if (showMeasurement) {
            String szMsr = null;
            Point pStart = new Point((int) x1, (int) y1);
            Point pStartMeasure = new Point((int) x2, (int) y2);
            Point pEndMeasure = new Point((int) x3, (int) y3);
            Point pEnd = new Point((int) x4, (int) y4);

            // Lengths are taken between the truncated corners, for edges 1-2, 2-3, 3-4 and 4-1.
            szMsr = CoordinatePanel.formatLength(pStart.distance(pStartMeasure));
            String szMsr2 = CoordinatePanel.formatLength(pStartMeasure.distance(pEndMeasure));
            String szMsr3 = CoordinatePanel.formatLength(pEndMeasure.distance(pEnd));
            String szMsr4 = CoordinatePanel.formatLength(pEnd.distance(pStart));

            g2.setColor(ArrowSettings.MEASUREMENT_COLOR);
            AffineTransform oldTransform = g2.getTransform();
            AffineTransform aFFT = null;
            // One render context, built from the caller's transform with antialiasing and
            // fractional metrics, serves all four labels; only the rotation changes per edge.
            FontRenderContext myfrc = new FontRenderContext(g2.getTransform(), true, true);
            Font myfont = null;

            // First Measurement
            aFFT = new AffineTransform(oldTransform);
            // When both tests hold, or neither does, the angle runs from corner 1 to corner 2;
            // when exactly one holds, the points are swapped. The rotation pivots on the edge
            // midpoint.
            if ((x1 < x2) && (y1 < y4)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pStart, pStartMeasure)), (x1 + x2) / 2.0, (y1 + y2) / 2.0);
            } else if ((x1 < x2) || (y1 < y4)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pStartMeasure, pStart)), (x1 + x2) / 2.0, (y1 + y2) / 2.0);
            } else {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pStart, pStartMeasure)), (x1 + x2) / 2.0, (y1 + y2) / 2.0);
            }
            g2.setTransform(aFFT);
            // Font size depends on the edge length through LabelUtils.
            myfont = LabelUtils.fontForLength(pStart.distance(pStartMeasure));
            g2.setFont(myfont);
            TextLayout myTL = new TextLayout(szMsr, myfont, myfrc);
            float myHt = (float) myTL.getBounds().getHeight();
            float myWd = (float) myTL.getBounds().getWidth();
            // Centres the text on the midpoint by shifting left half the laid-out width and up
            // half its height. The midpoint sum is cast to int before dividing, so 101.0 gives 50.
            g2.drawGlyphVector(myfont.createGlyphVector(myfrc, szMsr), (int) (x1 + x2) / 2 - myWd / 2, (int) (y1 + y2) / 2 - (myHt / 2));

            // Second Measurement
            g2.setTransform(oldTransform);
            aFFT = new AffineTransform(oldTransform);
            // Uses the same parity choice as the first label, with y2 < y3 and x1 < x2 as the
            // tests.
            if ((y2 < y3) && (x1 < x2)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pStartMeasure, pEndMeasure)), (x2 + x3) / 2.0, (y2 + y3) / 2.0);
            } else if ((y2 < y3) || (x1 < x2)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pEndMeasure, pStartMeasure)), (x2 + x3) / 2.0, (y2 + y3) / 2.0);
            } else {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pStartMeasure, pEndMeasure)), (x2 + x3) / 2.0, (y2 + y3) / 2.0);
            }
            g2.setTransform(aFFT);
            myfont = LabelUtils.fontForLength(pStartMeasure.distance(pEndMeasure));
            g2.setFont(myfont);
            myTL = new TextLayout(szMsr2, myfont, myfrc);
            myHt = (float) myTL.getBounds().getHeight();
            myWd = (float) myTL.getBounds().getWidth();
            g2.drawGlyphVector(myfont.createGlyphVector(myfrc, szMsr2), (int) (x2 + x3) / 2 - myWd / 2, (int) (y2 + y3) / 2 - (myHt / 2));

            // Third Measurement
            g2.setTransform(oldTransform);
            aFFT = new AffineTransform(oldTransform);
            // Uses the same parity choice, with x4 < x3 and y2 < y3 as the tests.
            if ((x4 < x3) && (y2 < y3)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pEndMeasure, pEnd)), (x3 + x4) / 2.0, (y3 + y4) / 2.0);
            } else if ((x4 < x3) || (y2 < y3)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pEnd, pEndMeasure)), (x3 + x4) / 2.0, (y3 + y4) / 2.0);
            } else {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pEndMeasure, pEnd)), (x3 + x4) / 2.0, (y3 + y4) / 2.0);
            }

            g2.setTransform(aFFT);
            myfont = LabelUtils.fontForLength(pEndMeasure.distance(pEnd));
            g2.setFont(myfont);
            myTL = new TextLayout(szMsr3, myfont, myfrc);
            myHt = (float) myTL.getBounds().getHeight();
            myWd = (float) myTL.getBounds().getWidth();
            g2.drawGlyphVector(myfont.createGlyphVector(myfrc, szMsr3), (int) (x3 + x4) / 2 - myWd / 2, (int) (y3 + y4) / 2 - (myHt / 2));

            // Fourth Measurement
            g2.setTransform(oldTransform);
            aFFT = new AffineTransform(oldTransform);
            // Uses the same parity choice for the closing edge from corner 4 back to corner 1.
            if ((y1 < y4) && (x1 < x2)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pEnd, pStart)), (x4 + x1) / 2.0, (y4 + y1) / 2.0);
            } else if ((y1 < y4) || (x1 < x2)) {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pStart, pEnd)), (x4 + x1) / 2.0, (y4 + y1) / 2.0);
            } else {
                aFFT.rotate(Math.toRadians(LabelUtils.angleBetween(pEnd, pStart)), (x4 + x1) / 2.0, (y4 + y1) / 2.0);
            }

            g2.setTransform(aFFT);
            myfont = LabelUtils.fontForLength(pStart.distance(pEnd));
            g2.setFont(myfont);
            myTL = new TextLayout(szMsr4, myfont, myfrc);
            myHt = (float) myTL.getBounds().getHeight();
            myWd = (float) myTL.getBounds().getWidth();
            g2.drawGlyphVector(myfont.createGlyphVector(myfrc, szMsr4), (int) (x4 + x1) / 2 - myWd / 2, (int) (y4 + y1) / 2 - (myHt / 2));

            // Puts back the caller's transform. The colour, stroke, paint and font set above stay
            // changed.
            g2.setTransform(oldTransform);
            aFFT = null;
            myfont = null;
            myTL = null;
            myfrc = null;
            oldTransform = null;
        }

    }

    /**
     * Appearance comes from the current StylePanel settings, not from this instance; only
     * showMeasurement is taken from this shape. Geometry starts at the origin.
     */
    public Rectangle createNew() {
        Rectangle r = new Rectangle();
        r.setColor(StylePanel.getColor());
        r.setStyle(StylePanel.getStroke());

        r.setFillColor1(StylePanel.getFillColor1());
        r.setFillColor2(StylePanel.getFillColor2());
        r.setFillStyle(StylePanel.getFillStyle());

        r.setShowMeasurement(this.showMeasurement);
        return r;
    }

    /**
     * Copies geometry and appearance field by field, so the copy shares this shape's style object.
     * Edit flags, drag snapshots, lastAngle and lastScaleFactor start fresh, so the copy's first
     * rotate or scale is measured from zero.
     */
    public Rectangle createCopy() {
        Rectangle r = new Rectangle();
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

    /**
     * Tests the interior of the truncated polygon only; detectEditHover adds corner and edge
     * proximity on top of this.
     */
    public boolean detectHover(int x, int y) {
        Polygon p = new Polygon();
        p.addPoint((int) x1, (int) y1);
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) x3, (int) y3);
        p.addPoint((int) x4, (int) y4);
        return p.contains(x, y);
    }

    /**
     * Tests in priority order: corners, then edges, then the interior. A press near a corner
     * therefore picks the corner even when it is also within r of two edges. Edge codes join the
     * two corner digits, such as 410 for edge 4-1.
     */
    public int detectEditHover(int x, int y) {
        Polygon p = new Polygon();
        p.addPoint((int) x1, (int) y1);
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) x3, (int) y3);
        p.addPoint((int) x4, (int) y4);

        // Set before any test so every hit leaves dragging on; only the final miss branch clears
        // it.
        dragEnabled = true;
        Point p1 = new Point((int) x1, (int) y1);
        Point p2 = new Point((int) x2, (int) y2);
        Point p3 = new Point((int) x3, (int) y3);
        Point p4 = new Point((int) x4, (int) y4);
        Point pt = new Point(x, y);

        // 100-400: corner handles, 120/410/230/340: edges, 1: whole shape, -1: nothing
        int r = ((int) style.getLineWidth() / 2) + 5;
        // With line width 2, r is 6: a press at (x1+4, y1+4) is about 5.66 from corner 1, so this
        // returns 100.
        if (pt.distance(p1) <= r) {
            operation = 100;
            return 100;
        } else if (pt.distance(p2) <= r) {
            operation = 200;
            return 200;
        } else if (pt.distance(p3) <= r) {
            operation = 300;
            return 300;
        } else if (pt.distance(p4) <= r) {
            operation = 400;
            return 400;
        } else if (Line2D.ptSegDist(x1, y1, x2, y2, x, y) <= r) {
            operation = 120;
            return 120;
        } else if (Line2D.ptSegDist(x4, y4, x1, y1, x, y) <= r) {
            operation = 410;
            return 410;
        } else if (Line2D.ptSegDist(x2, y2, x3, y3, x, y) <= r) {
            operation = 230;
            return 230;
        } else if (Line2D.ptSegDist(x3, y3, x4, y4, x, y) <= r) {
            operation = 340;
            return 340;
        } else if (p.contains(x, y)) {
            operation = 1;
            return 1;
        } else {
            dragEnabled = false;
            operation = -1;
            return -1;
        }
    }

    /**
     * Does nothing unless the last detectEditHover hit something. Corner codes move that corner
     * straight to the pointer; code 1 and the edge codes shift the snapshotted corners by the
     * pointer's offset from the press.
     */
    public void doEdit(int x, int y) {
        if (dragEnabled) {
            if (operation == 1) {
                // Example: a press at (100,100) with x1Old 10, followed by the pointer at
                // (130,90), gives x1 = 40 and y1 = y1Old - 10.
                x1 = x1Old + x - dragStartPointX;
                x2 = x2Old + x - dragStartPointX;
                x3 = x3Old + x - dragStartPointX;
                x4 = x4Old + x - dragStartPointX;
                y1 = y1Old + y - dragStartPointY;
                y2 = y2Old + y - dragStartPointY;
                y3 = y3Old + y - dragStartPointY;
                y4 = y4Old + y - dragStartPointY;
            } else if (operation == 100) {
                x1 = x;
                y1 = y;
            } else if (operation == 200) {
                x2 = x;
                y2 = y;
            } else if (operation == 300) {
                x3 = x;
                y3 = y;
            } else if (operation == 400) {
                x4 = x;
                y4 = y;
            } else if (operation == 120) {
                x1 = x1Old + x - dragStartPointX;
                x2 = x2Old + x - dragStartPointX;
                y1 = y1Old + y - dragStartPointY;
                y2 = y2Old + y - dragStartPointY;
            } else if (operation == 410) {
                x1 = x1Old + x - dragStartPointX;
                x4 = x4Old + x - dragStartPointX;
                y1 = y1Old + y - dragStartPointY;
                y4 = y4Old + y - dragStartPointY;
            } else if (operation == 230) {
                x2 = x2Old + x - dragStartPointX;
                x3 = x3Old + x - dragStartPointX;
                y2 = y2Old + y - dragStartPointY;
                y3 = y3Old + y - dragStartPointY;
            } else if (operation == 340) {
                x3 = x3Old + x - dragStartPointX;
                x4 = x4Old + x - dragStartPointX;
                y3 = y3Old + y - dragStartPointY;
                y4 = y4Old + y - dragStartPointY;
            }

        }
    }

    /**
     * Must run before the doEdit calls of a drag, because the snapshot taken here is the base for
     * every translate operation.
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

    /**
     * Stores a new Stroke built from s's width, cap, join, miter limit, dash array and phase
     * rather than keeping s; a null s throws.
     */
    public void setStyle(Stroke s) {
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

    /**
     * Writes the value through Localizer.debugLog on every call.
     */
    public int getFillStyle() {
        Localizer.debugLog("Rect fillstyle:" + this.fillStyle);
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

    /**
     * Mirrors every corner across the centre of the truncated bounding box, so x becomes 2*cx - x.
     * Example: corners at x 10 and 50 give cx 30, so they swap to 50 and 10. A dir other than 150
     * or 250 changes nothing.
     */
    public void flip(int dir) {
        // Determine Centre Point
        Polygon p = new Polygon();
        p.addPoint((int) x1, (int) y1);
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) x3, (int) y3);
        p.addPoint((int) x4, (int) y4);
        java.awt.Rectangle bounds = p.getBounds();
        double cx = bounds.getX() + (bounds.getWidth() / 2.0);
        double cy = bounds.getY() + (bounds.getHeight() / 2.0);

        // 150: horizontal flip, 250: vertical flip
        if (dir == 150) {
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

    /**
     * theta is an absolute angle in degrees; only its difference from lastAngle is applied,
     * pivoting on the centre of the current bounding box. Example: calls with 30 and then 45
     * rotate by 30 and then by 15.
     */
    public void rotate(double theta) {
        // Determine Centre Point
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
        // oldx keeps the x from before rotation because the new y is computed after x has been
        // overwritten.
        double oldx = x1;
        // Standard 2D rotation about (cx, cy); with y pointing down on screen, a positive step
        // turns the shape clockwise.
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

    /**
     * alpha is an absolute factor; 1 - alpha is the requested total fraction to pull each corner
     * toward the bounding-box centre. lastScaleFactor is subtracted so only the new part is
     * applied. Example: alpha 0.8 and then 0.6 give steps of 0.2 each, and each step moves the
     * corners 20% of their current distance inward. alpha above 1 gives a negative step, which
     * pushes the corners outward.
     */
    public void scale(double alpha) {
        double incAngle = (1.0 - alpha - lastScaleFactor);
        lastScaleFactor += incAngle;
        Polygon p = new Polygon();
        p.addPoint((int) x1, (int) y1);
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) x3, (int) y3);
        p.addPoint((int) x4, (int) y4);
        java.awt.Rectangle bounds = p.getBounds();
        double cx = bounds.getX() + (bounds.getWidth() / 2.0);
        double cy = bounds.getY() + (bounds.getHeight() / 2.0);
        x1 += (cx - x1) * (incAngle);
        x2 += (cx - x2) * (incAngle);
        x3 += (cx - x3) * (incAngle);
        x4 += (cx - x4) * (incAngle);
        y1 += (cy - y1) * (incAngle);
        y2 += (cy - y2) * (incAngle);
        y3 += (cy - y3) * (incAngle);
        y4 += (cy - y4) * (incAngle);
    }

    /**
     * This shape carries no image or font: the getters return null and the setters do nothing.
     */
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

    /**
     * Controls whether draw adds the four edge-length labels; createNew and createCopy both pass
     * the flag on.
     */
    public boolean isShowMeasurement() {
        return showMeasurement;
    }

    public void setShowMeasurement(boolean showMeasurement) {
        this.showMeasurement = showMeasurement;
    }
}
