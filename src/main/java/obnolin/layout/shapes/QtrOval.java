/*
 * Models a quarter-ellipse (pie slice) that sits inside a possibly rotated rectangle given by four
 * corner points, and handles drawing, hit testing and mouse editing of it. setStart and setEnd lay
 * the corners out as an axis-aligned box. After that, draw, detectHover and detectEditHover each
 * rebuild the same slice from the corners: edge 1–2 gives the rotation angle and one frame side,
 * and edge 1–4 gives the other side. Editing needs a call order: detectEditHover picks the
 * operation and enables dragging, setDragStartPoint snapshots the corners, then each doEdit call
 * recomputes the corners from that snapshot. rotate and scale apply only the change since their
 * last call, tracked in lastAngle and lastScaleFactor.
 */
package obnolin.layout.shapes;

import obnolin.layout.util.LabelUtils;
import obnolin.layout.main.Stroke;
import obnolin.layout.main.ArrowSettings;
import obnolin.layout.main.CoordinatePanel;
import obnolin.layout.main.StylePanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class QtrOval implements Shapes
{
    /**
     * Corner 1 of the rectangle. Corners go 1→2→3→4 around it, so edges 1–2 and 1–4 size the slice
     * and carry the resize handles.
     */
    public double x1;

    public double y1;

    public double x2;

    public double y2;

    public double x3;

    public double y3;

    public double x4;

    public double y4;

    /**
     * Line settings for the outline. Its width also sizes the edit handles: half the width plus 5.
     */
    public Stroke style;

    public Color color;

    public Color fillColor1;

    public Color fillColor2;

    /**
     * 0 means no fill, 2 a left-to-right gradient and 3 a top-to-bottom gradient; any other value
     * gives a solid fill in fillColor1.
     */
    public int fillStyle;

    /**
     * When true, draw adds the two measurement lines and their length labels.
     */
    public boolean showMeasurement = true;

    /**
     * Set by setColor from the blue channel. createCopy copies it directly, while createNew gets
     * it through setColor.
     */
    protected transient Color highlightColor;

    /**
     * Mouse position recorded by setDragStartPoint. Move edits add the mouse offset from this
     * point to the corner snapshot.
     */
    protected transient int dragStartPointX;

    protected transient int dragStartPointY;

    /**
     * Set by detectEditHover on a handle or body hit and cleared on a miss. doEdit does nothing
     * while it is false.
     */
    protected transient boolean dragEnabled;

    /**
     * When true and saveMode is false, draw adds a highlight outline and the two resize handles.
     */
    protected transient boolean editMode = false;

    protected transient boolean saveMode = false;

    /**
     * Corner snapshot taken in setDragStartPoint. doEdit always works from these values, so each
     * drag step is measured from the drag start rather than added to the previous step.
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
     * Total rotation in degrees already applied by rotate.
     */
    protected transient double lastAngle;

    /**
     * Holds 1 minus the last scale argument, so scale can apply only the change.
     */
    protected transient double lastScaleFactor;

    /**
     * Edit chosen by detectEditHover: 1 is a move, 100 drags edge 1–2, 400 drags edge 1–4, and -1
     * means none.
     */
    protected transient int operation;

    /**
     * All corners and the rotate/scale trackers start at zero; setStart and setEnd place the
     * corners.
     */
    public QtrOval()
    {
        this.y4 = 0.0D;
        this.x4 = 0.0D;
        this.y3 = 0.0D;
        this.x3 = 0.0D;
        this.y2 = 0.0D;
        this.x2 = 0.0D;
        this.y1 = 0.0D;
        this.x1 = 0.0D;
        this.lastAngle = 0.0D;
        this.lastScaleFactor = 0.0D;
    }

    /**
     * Sets corner 1 to the press point, gives corner 4 its x and corner 2 its y. Example:
     * setStart(10,20) then setEnd(50,80) gives corners (10,20), (50,20), (50,80), (10,80).
     */
    public void setStart(int px, int py)
    {
        this.x1 = px;
        this.y1 = py;
        this.x4 = px;
        this.y2 = py;
    }

    /**
     * Sets corner 3 to the point, gives corner 2 its x and corner 4 its y, which completes the
     * axis-aligned box begun by setStart.
     */
    public void setEnd(int px, int py)
    {
        this.x3 = px;
        this.y3 = py;
        this.x2 = px;
        this.y4 = py;
    }

    /**
     * Picks the highlight from the blue channel alone. Color(0,0,200) has blue 200 > 120 and gets
     * HIGHLIGHT_FOR_BLUE; Color(200,0,0) gets HIGHLIGHT_DEFAULT. A null color throws at getBlue.
     */
    public void setColor(Color color)
    {
        this.color = color;
        if (color.getBlue() > 120)
        {
            this.highlightColor = ArrowSettings.HIGHLIGHT_FOR_BLUE;
        }
        else
        {
            this.highlightColor = ArrowSettings.HIGHLIGHT_DEFAULT;
        }
    }

    /**
     * Rebuilds the slice, then paints in this order: edit highlight and handles, fill, outline,
     * measurement labels. Each rotated paint puts the caller's transform back afterwards.
     */
    public void draw(Graphics2D g2, ImageObserver ob)
    {
        Polygon boundRect = new Polygon();
        // Integer casts drop fractions, so this box and its center can be up to a pixel away from
        // the double corners.
        boundRect.addPoint((int) this.x1, (int) this.y1);
        boundRect.addPoint((int) this.x2, (int) this.y2);
        boundRect.addPoint((int) this.x3, (int) this.y3);
        boundRect.addPoint((int) this.x4, (int) this.y4);
        Rectangle rectBound = boundRect.getBounds();
        // Center of the corners' bounding box. The un-rotation below turns corners about this
        // point.
        double arcCenterX = rectBound.getX() + rectBound.getWidth() / 2D;
        double arcCenterY = rectBound.getY() + rectBound.getHeight() / 2D;
        Ellipse2D ellipse2D = null;
        Arc2D arc = null;
        double startAngle = 90D;
        double arcAngle = 90D;
        double angle = 0.0D;
        double aX = 0.0D;
        double aY = 0.0D;
        double aX1 = aX;
        double aX2 = aY;
        // Angle of edge 1–2. It is used as radians both to undo the rotation here and, through
        // AffineTransform.rotate, to redo it when painting.
        angle = LabelUtils.lineAngle(this.x1, this.y1, this.x2, this.y2);
        // Rotates corners 1 and 3 by minus the edge angle so they can be compared as if the
        // rectangle were axis-aligned. aX/aY hold corner 1 and aX1/aX2 hold corner 3.
        aX = arcCenterX + (this.x1 - arcCenterX) * Math.cos(0.0D - angle) - (this.y1 - arcCenterY) * Math.sin(0.0D - angle);
        aY = arcCenterY + (this.x1 - arcCenterX) * Math.sin(0.0D - angle) + (this.y1 - arcCenterY) * Math.cos(0.0D - angle);
        aX1 = arcCenterX + (this.x3 - arcCenterX) * Math.cos(0.0D - angle) - (this.y3 - arcCenterY) * Math.sin(0.0D - angle);
        aX2 = arcCenterY + (this.x3 - arcCenterX) * Math.sin(0.0D - angle) + (this.y3 - arcCenterY) * Math.cos(0.0D - angle);

        // pick the arc's anchor corner and start angle from the unrotated drag direction
        if(aX <= aX1 && aY <= aX2 || aX >= aX1 && aY >= aX2)
        {
            // Corner 3 is down-right or up-left of corner 1, with ties counting. The frame is
            // anchored at corner 1 and the slice runs from 90° to 180°, the upper-left quarter of
            // the ellipse. Example: corner 1 at (0,0) and corner 3 at (40,30) take this branch.
            aX = this.x1;
            aY = this.y1;
            startAngle = 90D;
            arcAngle = 90D;
        }
        else
        {
            // Otherwise, for example with corner 3 up-right of corner 1, the frame is anchored at
            // corner 4 and the slice runs from 180° to 270°, the lower-left quarter.
            aX = this.x4;
            aY = this.y4;
            startAngle = 180D;
            arcAngle = 90D;
        }
        // The frame's first size argument is the length of edge 1–2, held in height, and its
        // second is the length of edge 1–4, held in width. For corners (0,0),(40,0),(40,30),(0,30)
        // the frame is 40 wide and 30 tall.
        double width = Math.sqrt(Math.pow(this.x1 - this.x4, 2D) + Math.pow(this.y1 - this.y4, 2D));
        double height = Math.sqrt(Math.pow(this.x1 - this.x2, 2D) + Math.pow(this.y1 - this.y2, 2D));
        // Arc type 2 is Arc2D.PIE, so the slice closes through the ellipse center and both fill
        // and contains cover the whole wedge.
        arc = new Arc2D.Double(aX, aY, height, width, startAngle, arcAngle, 2);
        AffineTransform orgXform = g2.getTransform();
        AffineTransform newXform = new AffineTransform(orgXform);
        // Rotates by the edge angle about the anchor corner, turning the axis-aligned frame back
        // onto the rectangle.
        newXform.rotate(angle, aX, aY);
        // Save mode hides the highlight and handles even while edit mode is on.
        if (this.editMode && !this.saveMode)
        {
            g2.setStroke(this.style.highlightStroke());
            g2.setColor(this.highlightColor);
            g2.setTransform(newXform);
            g2.draw(arc);
            g2.setTransform(orgXform);
            g2.setStroke(this.style.resizeCapStroke());
            // Handle half-size. A line width of 4 gives rad 7, so a 14-pixel square is centered on
            // the midpoint of edge 1–2 and another on the midpoint of edge 1–4.
            int rad = ((int) this.style.getLineWidth()) / 2 + 5;
            g2.drawRect(((int) (this.x1 + this.x2)) / 2 - rad, ((int) (this.y1 + this.y2)) / 2 - rad, 2 * rad, 2 * rad);
            g2.drawRect(((int) (this.x4 + this.x1)) / 2 - rad, ((int) (this.y4 + this.y1)) / 2 - rad, 2 * rad, 2 * rad);
        }
        if (this.fillStyle != 0)
        {
            Paint p0 = null;
            // Gradient ends come from the unrotated arc bounds, and the fill is painted under the
            // rotated transform, so the gradient turns with the shape.
            java.awt.Rectangle shapeRect = arc.getBounds();
            int xA = (int) shapeRect.getX();
            int yA = (int) shapeRect.getY();
            int xB = (int) (xA + shapeRect.getWidth());
            int yB = (int) (yA + shapeRect.getHeight());
            if (this.fillStyle == 3)
            {
                p0 = new GradientPaint(xA, yA, this.fillColor1, xA, yB, this.fillColor2);
            }
            else if (this.fillStyle == 2)
            {
                p0 = new GradientPaint(xA, yA, this.fillColor1, xB, yA, this.fillColor2);
            }
            else
            {
                // Both ends use the same color, which gives a solid fill.
                p0 = new GradientPaint(xA, yA, this.fillColor1, xB, yA, this.fillColor1);
            }
            g2.setPaint((Paint) p0);
            g2.setTransform(newXform);
            g2.fill(arc);
            g2.setTransform(orgXform);
        }
        g2.setTransform(newXform);
        // Draws a solid backing line at the stroke's width first, then the styled stroke over it,
        // so gaps in a dashed style show the backing color.
        g2.setColor(ArrowSettings.OUTLINE_BACKING_COLOR);
        g2.setStroke(new BasicStroke(((Stroke) this.style).getLineWidth()));
        g2.draw(arc);
        g2.setColor(this.color);
        g2.setStroke((Stroke) this.style);
        g2.draw(arc);
        g2.setTransform(orgXform);

        if (this.showMeasurement)
        {
            // Measurement lines run from the midpoints of edges 1–2 and 1–4 to the center of the
            // bounding box of the rotated full ellipse. Each line is labelled with its formatted
            // length.
            AffineTransform rotateAt = new AffineTransform();
            rotateAt.rotate(angle, aX, aY);
            Ellipse2D.Double ellipse = new Ellipse2D.Double(aX, aY, height, width);
            Shape shape = rotateAt.createTransformedShape(ellipse);
            Rectangle shapeBound = shape.getBounds();
            double centerX = shapeBound.getX() + shapeBound.getWidth() / 2D;
            double centerY = shapeBound.getY() + shapeBound.getHeight() / 2D;
            Point2D.Double ptArcCenter = new Point2D.Double(centerX, centerY);
            Point2D.Double pt1 = new Point2D.Double((this.x1 + this.x2) / 2D, (this.y1 + this.y2) / 2D);
            Point2D.Double pt2 = new Point2D.Double((this.x1 + this.x4) / 2D, (this.y1 + this.y4) / 2D);
            Line2D.Double line1 = new Line2D.Double(pt1, new Point2D.Double(centerX, centerY));
            Line2D.Double line2 = new Line2D.Double(pt2, new Point2D.Double(centerX, centerY));
            g2.setColor(ArrowSettings.MEASUREMENT_COLOR);
            g2.setStroke(ArrowSettings.MEASUREMENT_STROKE);
            g2.draw(line1);
            g2.draw(line2);
            String dist1 = CoordinatePanel.formatLength(pt1.distance(ptArcCenter));
            String dist2 = CoordinatePanel.formatLength(pt2.distance(ptArcCenter));
            g2.setColor(ArrowSettings.MEASUREMENT_COLOR);
            AffineTransform oldXForm = g2.getTransform();
            Font textFont = null;
            // The render context comes from the transform before any label rotation, so text
            // bounds are measured unrotated.
            FontRenderContext frc = new FontRenderContext(g2.getTransform(), true, true);
            TextLayout layout0 = null;
            AffineTransform tAffine = new AffineTransform(oldXForm);
            // Turns label 1 to the direction from its midpoint toward the center, adding 180° when
            // corner 1 is right of corner 2.
            if (this.x1 <= this.x2)
            {
            tAffine.rotate(Math.toRadians(LabelUtils.angleInDegrees(pt1, ptArcCenter)), (this.x1 + this.x2) / 2D, (this.y1 + this.y2) / 2D);
            }
            else
            {
            	 tAffine.rotate(Math.toRadians(180D + LabelUtils.angleInDegrees(pt1, ptArcCenter)), (this.x1 + this.x2) / 2D, (this.y1 + this.y2) / 2D);	
        }
            g2.setTransform(tAffine);
            // Font size depends on the measured length. The glyphs are shifted back by half the
            // text bounds so they sit centered on the midpoint of edge 1–2.
            textFont = LabelUtils.fontForLength(pt1.distance(ptArcCenter));
            g2.setFont(textFont);
            layout0 = new TextLayout(dist1, textFont, frc);
            float angleHeight = (float) layout0.getBounds().getHeight();
            float angleWidth = (float) layout0.getBounds().getWidth();
            GlyphVector gl0 = textFont.createGlyphVector(frc, dist1);
            g2.drawGlyphVector(gl0, (int) (this.x1 + this.x2) / 2 - angleWidth / 2.0F, (int) (this.y1 + this.y2) / 2 - angleHeight / 2.0F);

            g2.setTransform(oldXForm);
            AffineTransform t2Affine = new AffineTransform(oldXForm);
            // Label 2 turns the same way about the midpoint of edge 1–4, adding 180° unless corner
            // 2 is above corner 3.
            if (this.y2 < this.y3)
            {
            t2Affine.rotate(Math.toRadians(LabelUtils.angleInDegrees(pt2, ptArcCenter)), (this.x1 + this.x4) / 2D, (this.y1 + this.y4) / 2D);
        }
            else
            {
            	 t2Affine.rotate(Math.toRadians(180D + LabelUtils.angleInDegrees(pt2, ptArcCenter)), (this.x1 + this.x4) / 2D, (this.y1 + this.y4) / 2D);	
            }
            g2.setTransform(t2Affine);
            textFont = LabelUtils.fontForLength(pt2.distance(ptArcCenter));
            g2.setFont(textFont);
            TextLayout layout2 = new TextLayout(dist2, textFont, frc);
            angleHeight = (float) layout2.getBounds().getHeight();
            angleWidth = (float) layout2.getBounds().getWidth();
            GlyphVector gl2 = textFont.createGlyphVector(frc, dist2);
            g2.drawGlyphVector(gl2, (int) (this.x1 + this.x4) / 2 - angleWidth / 2.0F, (int) (this.y1 + this.y4) / 2 - angleHeight / 2.0F);

            g2.setTransform(oldXForm);
            oldXForm = null;
            t2Affine = null;
            gl0 = null;
            layout0 = null;
        }
        g2 = null;
        boundRect = null;
    }

    /**
     * Starts a new shape with zero corners and the style panel's current color, stroke and fill.
     * Only showMeasurement is carried over from this shape.
     */
    public QtrOval createNew()
    {
        QtrOval qtroval = new QtrOval();
        qtroval.setColor(StylePanel.getColor());
        qtroval.setStyle(StylePanel.getStroke());
        qtroval.setFillColor1(StylePanel.getFillColor1());
        qtroval.setFillColor2(StylePanel.getFillColor2());
        qtroval.setFillStyle(StylePanel.getFillStyle());
        qtroval.setShowMeasurement(this.showMeasurement);
        return qtroval;
    }

    /**
     * Copies corners and styles field by field. The Stroke and Color objects are shared, not
     * rebuilt. Edit state, the drag snapshot, lastAngle and lastScaleFactor start at their
     * defaults.
     */
    public QtrOval createCopy()
    {
        QtrOval qtroval = new QtrOval();
        qtroval.color = this.color;
        qtroval.fillColor1 = this.fillColor1;
        qtroval.fillColor2 = this.fillColor2;
        qtroval.fillStyle = this.fillStyle;
        qtroval.highlightColor = this.highlightColor;
        qtroval.style = this.style;
        qtroval.x1 = this.x1;
        qtroval.x2 = this.x2;
        qtroval.x3 = this.x3;
        qtroval.x4 = this.x4;
        qtroval.y1 = this.y1;
        qtroval.y2 = this.y2;
        qtroval.y3 = this.y3;
        qtroval.y4 = this.y4;
        qtroval.showMeasurement = this.showMeasurement;
        return qtroval;
    }

    /**
     * Rebuilds the same rotated pie as draw and reports whether the point is inside it. The test
     * uses the geometric wedge only, not the stroke width.
     */
    public boolean detectHover(int x, int y)
    {
        Polygon boundRect = new Polygon();
        boundRect.addPoint((int) this.x1, (int) this.y1);
        boundRect.addPoint((int) this.x2, (int) this.y2);
        boundRect.addPoint((int) this.x3, (int) this.y3);
        boundRect.addPoint((int) this.x4, (int) this.y4);
        Rectangle rectBound = boundRect.getBounds();
        double arcCenterX = rectBound.getX() + rectBound.getWidth() / 2D;
        double arcCenterY = rectBound.getY() + rectBound.getHeight() / 2D;
        Ellipse2D ellipse2D = null;
        Arc2D arc = null;
        double startAngle = 90D;
        double arcAngle = 90D;
        double angle = 0.0D;
        double aX = 0.0D;
        double aY = 0.0D;
        double aX1 = aX;
        double aX2 = aY;
        angle = LabelUtils.lineAngle(this.x1, this.y1, this.x2, this.y2);
        aX = arcCenterX + (this.x1 - arcCenterX) * Math.cos(0.0D - angle) - (this.y1 - arcCenterY) * Math.sin(0.0D - angle);
        aY = arcCenterY + (this.x1 - arcCenterX) * Math.sin(0.0D - angle) + (this.y1 - arcCenterY) * Math.cos(0.0D - angle);
        aX1 = arcCenterX + (this.x3 - arcCenterX) * Math.cos(0.0D - angle) - (this.y3 - arcCenterY) * Math.sin(0.0D - angle);
        aX2 = arcCenterY + (this.x3 - arcCenterX) * Math.sin(0.0D - angle) + (this.y3 - arcCenterY) * Math.cos(0.0D - angle);
        if(aX <= aX1 && aY <= aX2 || aX >= aX1 && aY >= aX2)
        {
            aX = this.x1;
            aY = this.y1;
            startAngle = 90D;
            arcAngle = 90D;
        }
        else
        {
            aX = this.x4;
            aY = this.y4;
            startAngle = 180D;
            arcAngle = 90D;
        }
        double width = Math.sqrt(Math.pow(this.x1 - this.x4, 2D) + Math.pow(this.y1 - this.y4, 2D));
        double height = Math.sqrt(Math.pow(this.x1 - this.x2, 2D) + Math.pow(this.y1 - this.y2, 2D));
        Arc2D.Double arcEl = new Arc2D.Double(aX, aY, height, width, startAngle, arcAngle, 2);
        AffineTransform arcTransform = new AffineTransform();
        arcTransform.rotate(angle, aX, aY);
        Shape shape = arcTransform.createTransformedShape(arcEl);
        return shape.contains(x, y);
    }

    /**
     * Tests the handles before the body, so a point near a handle picks resizing even when it also
     * lies inside the wedge. Sets and returns the operation, and leaves dragEnabled true on any
     * hit.
     */
    public int detectEditHover(int x, int y)
    {
        Polygon boundRect = new Polygon();
        boundRect.addPoint((int) this.x1, (int) this.y1);
        boundRect.addPoint((int) this.x2, (int) this.y2);
        boundRect.addPoint((int) this.x3, (int) this.y3);
        boundRect.addPoint((int) this.x4, (int) this.y4);
        Rectangle rectBound = boundRect.getBounds();
        double arcCenterX = rectBound.getX() + rectBound.getWidth() / 2D;
        double arcCenterY = rectBound.getY() + rectBound.getHeight() / 2D;
        Ellipse2D ellipse2D = null;
        Arc2D arc = null;
        double startAngle = 90D;
        double arcAngle = 90D;
        double angle = 0.0D;
        double aX = 0.0D;
        double aY = 0.0D;
        double aX1 = aX;
        double aX2 = aY;
        angle = LabelUtils.lineAngle(this.x1, this.y1, this.x2, this.y2);
        aX = arcCenterX + (this.x1 - arcCenterX) * Math.cos(0.0D - angle) - (this.y1 - arcCenterY) * Math.sin(0.0D - angle);
        aY = arcCenterY + (this.x1 - arcCenterX) * Math.sin(0.0D - angle) + (this.y1 - arcCenterY) * Math.cos(0.0D - angle);
        aX1 = arcCenterX + (this.x3 - arcCenterX) * Math.cos(0.0D - angle) - (this.y3 - arcCenterY) * Math.sin(0.0D - angle);
        aX2 = arcCenterY + (this.x3 - arcCenterX) * Math.sin(0.0D - angle) + (this.y3 - arcCenterY) * Math.cos(0.0D - angle);

        if(aX <= aX1 && aY <= aX2 || aX >= aX1 && aY >= aX2)
        {
            aX = this.x1;
            aY = this.y1;
            startAngle = 90D;
            arcAngle = 90D;
        }
        else
        {
            aX = this.x4;
            aY = this.y4;
            startAngle = 180D;
            arcAngle = 90D;
        }
        AffineTransform arcTransform = null;
        double width = Math.sqrt(Math.pow(this.x1 - this.x4, 2D) + Math.pow(this.y1 - this.y4, 2D));
        double height = Math.sqrt(Math.pow(this.x1 - this.x2, 2D) + Math.pow(this.y1 - this.y2, 2D));
        Arc2D.Double arcEl = new Arc2D.Double(aX, aY, height, width, startAngle, arcAngle, 2);
        arcTransform = new AffineTransform();
        arcTransform.rotate(angle, aX, aY);
        Shape shape = arcTransform.createTransformedShape(arcEl);
        this.dragEnabled = true;
        int rad = ((int) this.style.getLineWidth()) / 2 + 5;
        Point2D.Double pt1 = new Point2D.Double((this.x1 + this.x2) / 2D, (this.y1 + this.y2) / 2D);
        Point2D.Double pt2 = new Point2D.Double((this.x1 + this.x4) / 2D, (this.y1 + this.y4) / 2D);

        // 100 and 400 are the resize handles on the two straight edges, 1 is a move
        Point2D pt = new Point2D.Double(x, y);
        // A hit means the point is within rad of the midpoint, a circle inscribed in the drawn
        // handle square. Edge 1–2's handle wins when both handles are in reach.
        if (pt.distance(pt1) <= rad)
        {
            this.operation = 100;
            return 100;
        }
        if (pt.distance(pt2) <= rad)
        {
            this.operation = 400;
            return 400;
        }
        if (shape.contains((int) x, (int) y))
        {
            this.operation = 1;
            return 1;
        }
        else
        {
            this.dragEnabled = false;
            this.operation = -1;
            return -1;
        }
    }

    /**
     * Needs setDragStartPoint first, because every case reads the snapshot fields. With
     * dragEnabled false or an unknown operation, nothing changes.
     */
    public void doEdit(int x, int y)
    {
        if (this.dragEnabled)
        {
            if (this.operation == 1)
            {
            	 // Move: every corner shifts by the mouse offset from the drag start. Example: a
            	 // start at (100,50) and the mouse at (110,45) shift every corner by (10,-5).
            	 this.x1 = (this.x1Old + (double) ((int) (x)) - this.dragStartPointX);
            	 this.x2 = (this.x2Old + (double) ((int) (x)) - this.dragStartPointX);
            	 this.x3 = (this.x3Old + (double) ((int) (x)) - this.dragStartPointX);
            	 this.x4 = (this.x4Old + (double) ((int) (x)) - this.dragStartPointX);
            	 this.y1 = (this.y1Old + (double) ((int) (y)) - this.dragStartPointY);
            	 this.y2 = (this.y2Old + (double) ((int) (y)) - this.dragStartPointY);
            	 this.y3 = (this.y3Old + (double) ((int) (y)) - this.dragStartPointY);
            	 this.y4 = (this.y4Old + (double) ((int) (y)) - this.dragStartPointY);
            	 
            }
            else if (this.operation == 100)
            {
                // Resize across edge 1–2. The offset is the mouse's distance to the snapshot edge,
                // signed by which side of the edge the mouse lies on; relativeCCW gives -1, 0 or
                // 1, and 0 makes no change. The offset is applied along the direction at π/2 minus
                // the current edge angle.
                double lineangle = Math.PI/2 - LabelUtils.lineAngle(this.x1,this.y1,this.x2,this.y2);
                double dist = Line2D.ptSegDist(this.x1Old, this.y1Old, this.x2Old, this.y2Old, x, y);
                int ccw = Line2D.relativeCCW(this.x1Old, this.y1Old, this.x2Old, this.y2Old, x, y);
                dist = dist * ccw;
                double dx = dist * Math.cos(lineangle);
                double dy = dist * Math.sin(lineangle);
                // Corners 1 and 2 move by the offset and corners 3 and 4 by its opposite. The
                // rectangle therefore changes about its center, by twice the distance across that
                // edge.
                this.x1 = this.x1Old + dx;
                this.x2 = this.x2Old + dx;
                this.y1 = this.y1Old - dy;
                this.y2 = this.y2Old - dy;
                this.x3 = this.x3Old - dx;
                this.x4 = this.x4Old - dx;
                this.y3 = this.y3Old + dy;
                this.y4 = this.y4Old + dy;
                
            }
            else if (this.operation == 400)
            {
                // Same scheme for edge 4–1: corners 1 and 4 take the offset, and corners 2 and 3
                // take its opposite.
                double lineangle = Math.PI/2 - LabelUtils.lineAngle(this.x4,this.y4,this.x1,this.y1);
                double dist = Line2D.ptSegDist(this.x4Old, this.y4Old, this.x1Old, this.y1Old, x, y);
                int ccw = Line2D.relativeCCW(this.x4Old, this.y4Old, this.x1Old, this.y1Old, x, y);
                dist = dist * ccw;
                double dx = dist * Math.cos(lineangle);
                double dy = dist * Math.sin(lineangle);
                this.x1 = this.x1Old + dx;
                this.x4 = this.x4Old + dx;
                this.y1 = this.y1Old - dy;
                this.y4 = this.y4Old - dy;
                this.x2 = this.x2Old - dx;
                this.x3 = this.x3Old - dx;
                this.y2 = this.y2Old + dy;
                this.y3 = this.y3Old + dy;
                
            }
        }
    }

    /**
     * Records the mouse start and snapshots all eight corner values. doEdit measures every later
     * drag step from this state.
     */
    public void setDragStartPoint(int x, int y)
    {
        this.dragStartPointX = x;
        this.dragStartPointY = y;
        this.x1Old = this.x1;
        this.y1Old = this.y1;
        this.x2Old = this.x2;
        this.y2Old = this.y2;
        this.x3Old = this.x3;
        this.y3Old = this.y3;
        this.x4Old = this.x4;
        this.y4Old = this.y4;
    }

    public double getX1()
    {
        return this.x1;
    }

    public void setX1(double x1)
    {
        this.x1 = x1;
    }

    public double getY1()
    {
        return this.y1;
    }

    public void setY1(double y1)
    {
        this.y1 = y1;
    }

    public double getX2()
    {
        return this.x2;
    }

    public void setX2(double x2)
    {
        this.x2 = x2;
    }

    public double getY2()
    {
        return this.y2;
    }

    public void setY2(double y2)
    {
        this.y2 = y2;
    }

    public double getX3()
    {
        return this.x3;
    }

    public void setX3(double x3)
    {
        this.x3 = x3;
    }

    public double getY3()
    {
        return this.y3;
    }

    public void setY3(double y3)
    {
        this.y3 = y3;
    }

    public double getX4()
    {
        return this.x4;
    }

    public void setX4(double x4)
    {
        this.x4 = x4;
    }

    public double getY4()
    {
        return this.y4;
    }

    public void setY4(double y4)
    {
        this.y4 = y4;
    }

    public Stroke getStyle()
    {
        return this.style;
    }

    /**
     * Stores a new Stroke built from the given one's settings instead of keeping the passed
     * object.
     */
    public void setStyle(Stroke strk)
    {
        this.style = new Stroke(strk.getLineWidth(), strk.getEndCap(), strk.getLineJoin(), strk.getMiterLimit(), strk.getDashArray(), strk.getDashPhase());
    }

    public Color getColor()
    {
        return this.color;
    }

    public boolean getEditMode()
    {
        return false;
    }

    public void setEditMode(boolean mode)
    {
        this.editMode = mode;
    }

    public void setSaveMode(boolean mode)
    {
        this.saveMode = mode;
    }

    public Color getFillColor1()
    {
        return this.fillColor1;
    }

    public Color getFillColor2()
    {
        return this.fillColor2;
    }

    public int getFillStyle()
    {
        return this.fillStyle;
    }

    public void setFillColor1(Color clr)
    {
        this.fillColor1 = clr;
    }

    public void setFillColor2(Color clr)
    {
        this.fillColor2 = clr;
    }

    public void setFillStyle(int value)
    {
        this.fillStyle = value;
    }

    /**
     * Mirrors all corners about the center of their integer bounding box. 150 flips horizontally,
     * 250 flips vertically, and other values do nothing. Example: with center x at 100, an x1 of
     * 80 becomes 120.
     */
    public void flip(int direction)
    {
        Polygon g2 = new Polygon();
        g2.addPoint((int) this.x1, (int) this.y1);
        g2.addPoint((int) this.x2, (int) this.y2);
        g2.addPoint((int) this.x3, (int) this.y3);
        g2.addPoint((int) this.x4, (int) this.y4);
        Rectangle bound = g2.getBounds();
        double centerX = bound.getX() + bound.getWidth() / 2D;
        double centerY = bound.getY() + bound.getHeight() / 2D;
        if (direction == 150)
        {
            this.x1 += (centerX - this.x1) * 2D;
            this.x2 += (centerX - this.x2) * 2D;
            this.x3 += (centerX - this.x3) * 2D;
            this.x4 += (centerX - this.x4) * 2D;
        }
        else if (direction == 250)
        {
            this.y1 += (centerY - this.y1) * 2D;
            this.y2 += (centerY - this.y2) * 2D;
            this.y3 += (centerY - this.y3) * 2D;
            this.y4 += (centerY - this.y4) * 2D;
        }
    }

    /**
     * Takes an absolute angle in degrees and turns the corners only by its difference from
     * lastAngle, about their bounding-box center. Example: after rotate(30), rotate(45) turns the
     * shape by 15°.
     */
    public void rotate(double angle)
    {
        double diff = angle - this.lastAngle;
        this.lastAngle += diff;

        Polygon g2 = new Polygon();
        g2.addPoint((int) this.x1, (int) this.y1);
        g2.addPoint((int) this.x2, (int) this.y2);
        g2.addPoint((int) this.x3, (int) this.y3);
        g2.addPoint((int) this.x4, (int) this.y4);
        Rectangle bound = g2.getBounds();
        double centerX = bound.getX() + bound.getWidth() / 2D;
        double centerY = bound.getY() + bound.getHeight() / 2D;
        // Keeps the old x so the new y is computed from the point before rotation, not from the
        // just-updated x.
        double x1Old = this.x1;
        this.x1 = centerX + (this.x1 - centerX) * Math.cos(Math.toRadians(diff)) - (this.y1 - centerY) * Math.sin(Math.toRadians(diff));
        this.y1 = centerY + (x1Old - centerX) * Math.sin(Math.toRadians(diff)) + (this.y1 - centerY) * Math.cos(Math.toRadians(diff));
        x1Old = this.x2;
        this.x2 = centerX + (this.x2 - centerX) * Math.cos(Math.toRadians(diff)) - (this.y2 - centerY) * Math.sin(Math.toRadians(diff));
        this.y2 = centerY + (x1Old - centerX) * Math.sin(Math.toRadians(diff)) + (this.y2 - centerY) * Math.cos(Math.toRadians(diff));
        x1Old = this.x3;
        this.x3 = centerX + (this.x3 - centerX) * Math.cos(Math.toRadians(diff)) - (this.y3 - centerY) * Math.sin(Math.toRadians(diff));
        this.y3 = centerY + (x1Old - centerX) * Math.sin(Math.toRadians(diff)) + (this.y3 - centerY) * Math.cos(Math.toRadians(diff));
        x1Old = this.x4;
        this.x4 = centerX + (this.x4 - centerX) * Math.cos(Math.toRadians(diff)) - (this.y4 - centerY) * Math.sin(Math.toRadians(diff));
        this.y4 = centerY + (x1Old - centerX) * Math.sin(Math.toRadians(diff)) + (this.y4 - centerY) * Math.cos(Math.toRadians(diff));
    }

    /**
     * Moves each corner toward the bounding-box center by the change in (1 minus value) since the
     * last call. Example: on a fresh shape, scale(0.8) moves every corner 20% of the way in. A
     * following scale(0.6) moves each corner a further 20% of its then-current distance.
     */
    public void scale(double value)
    {
        double dScaleCenter = (1.0D - value) - this.lastScaleFactor;
        this.lastScaleFactor = this.lastScaleFactor + dScaleCenter;
        Polygon g2 = new Polygon();
        g2.addPoint((int) this.x1, (int) this.y1);
        g2.addPoint((int) this.x2, (int) this.y2);
        g2.addPoint((int) this.x3, (int) this.y3);
        g2.addPoint((int) this.x4, (int) this.y4);
        java.awt.Rectangle pathBound = g2.getBounds();
        double centerX = pathBound.getX();
        double centerY = pathBound.getY();
        centerX += pathBound.getWidth() / 2D;
        centerY += pathBound.getHeight() / 2D;
        this.x1 += (centerX - this.x1) * dScaleCenter;
        this.x2 += (centerX - this.x2) * dScaleCenter;
        this.x3 += (centerX - this.x3) * dScaleCenter;
        this.x4 += (centerX - this.x4) * dScaleCenter;
        this.y1 += (centerY - this.y1) * dScaleCenter;
        this.y2 += (centerY - this.y2) * dScaleCenter;
        this.y3 += (centerY - this.y3) * dScaleCenter;
        this.y4 += (centerY - this.y4) * dScaleCenter;
    }

    /**
     * This shape uses no image, string or font: the getters return null and the setters ignore
     * their argument.
     */
    public ImageIcon getImage()
    {
        return null;
    }

    public void setImage(ImageIcon img)
    {

    }

    public String getString()
    {
        return null;
    }

    public Font getFont()
    {
        return null;
    }

    public void setFont(Font font)
    {

    }

    public boolean isShowMeasurement()
    {
        return showMeasurement;
    }

    public void setShowMeasurement(boolean showMeasurement)
    {
        this.showMeasurement = showMeasurement;
    }
}
