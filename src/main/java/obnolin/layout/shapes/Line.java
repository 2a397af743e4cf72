/*
 * Models a straight segment from (x1, y1) to (x3, y3). It draws the segment with an edit
 * highlight, a solid underlay and a length label turned to follow the segment. Mouse editing runs
 * in three steps: detectEditHover picks an operation code and sets dragEnabled, setDragStartPoint
 * snapshots the endpoints and the pointer, and doEdit is then called for each pointer position.
 * rotate and scale take running totals and apply only the change since their previous call,
 * tracked in lastAngle and lastScaleFactor.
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
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class Line implements Shapes {

    /**
     * Every geometric method here (drawing, hit tests, editing, flip, rotate, scale) reads and
     * writes only the endpoints (x1, y1) and (x3, y3).
     */
    public double x1;
    public double y1;
    public double x2;
    public double y2;
    public double x3;
    public double y3;
    public double x4;
    public double y4;
    public Stroke style;
    public Color color;
    public Color fillColor1;
    public Color fillColor2;
    public int fillStyle;

    /**
     * Transient fields are left out of Java serialization, so they hold only the state of the
     * current editing session.
     */
    protected transient Color highlightColor;
    protected transient int dragStartPointX; //where user started dragging the shape from
    protected transient int dragStartPointY; //where user started dragging the shape from
    protected transient boolean dragEnabled; //is user dragging?
    protected transient boolean editMode = false; //mouse hoovered over this object?
    protected transient boolean saveMode = false;
    /**
     * Endpoint positions captured by setDragStartPoint; a whole-line move is computed from these
     * rather than from the current values.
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
     * Running totals already applied by rotate and scale; both start at 0, so the first call
     * applies its whole value.
     */
    protected transient double lastAngle;
    protected transient double lastScaleFactor;
    /**
     * Operation code from detectEditHover (1 move, 100 first endpoint, 300 second endpoint, -1
     * none) that doEdit switches on.
     */
    protected transient int operation;

    public Line() {
        this.y4 = 0;
        this.x4 = 0;
        this.y3 = 0;
        this.x3 = 0;
        this.y2 = 0;
        this.x2 = 0;
        this.y1 = 0;
        this.x1 = 0;
        this.lastAngle = 0;
        this.lastScaleFactor = 0;
    }

    public void setStart(int x, int y) {
        this.x1 = x;
        this.y1 = y;
    }

    public void setEnd(int x, int y) {
        this.x3 = x;
        this.y3 = y;
    }

    public void setColor(Color c) {
        this.color = c;

        // A colour whose blue component is above 120, e.g. (0, 0, 200), gets the alternative
        // highlight colour. A null colour throws NullPointerException here.
        if (c.getBlue() > 120) {
            this.highlightColor = ArrowSettings.HIGHLIGHT_COLOR_ALT;
        } else {
            this.highlightColor = ArrowSettings.HIGHLIGHT_COLOR;
        }

    }

    public void draw(Graphics2D g, ImageObserver imgObserver) {
        // The segment is built once and drawn up to three times: highlight, underlay, then styled
        // stroke.
        Line2D.Double theShape = new Line2D.Double(x1, y1, x3, y3);

        if(editMode && !saveMode) {
            g.setStroke(style.highlightStroke());
            g.setColor(highlightColor);
            g.draw(theShape);

            g.setStroke(style.resizeCapStroke());
            int ll = (int)style.getLineWidth();
            // Handle squares extend half the line width plus 5 px on each side of an endpoint;
            // width 4 gives ws = 7, so a 14 by 14 square centred on the endpoint.
            int ws = (ll / 2) + 5;
            g.drawRect(((int)x1-ws), (int)y1-ws, (2 * ws), (2 * ws));
            g.drawRect(((int)x3-ws), (int)y3-ws, (2 * ws), (2 * ws));
        }

        // A solid stroke of the same width is drawn in the underlay colour first, so gaps in a
        // dashed style show that colour.
        g.setColor(ArrowSettings.UNDERLAY_COLOR);
        g.setStroke(new BasicStroke(style.getLineWidth()));
        g.draw(theShape);

        g.setColor(color);
        g.setStroke(style);
        g.draw(theShape);

        // The length is measured between integer-truncated endpoints, so (0, 0) to (3.9, 4.9)
        // gives points (3, 4) and a length of 5.
        Point p1 = new Point((int)x1, (int)y1);
        Point p2 = new Point((int)x3, (int)y3);
        double distance = p1.distance(p2);
        String distText = CoordinatePanel.formatLength(distance);
        g.setColor(ArrowSettings.LABEL_COLOR);

        //save original transform
        AffineTransform originalTransform = g.getTransform();
        String sb = null;
        // The render context is taken from the transform before rotation, and both measuring and
        // glyph creation use it.
        FontRenderContext renderContext = new FontRenderContext(g.getTransform(), true, true);

AffineTransform scratchTransform = null;

AffineTransform affineTransform2 = new AffineTransform(originalTransform);
// The angle is passed through toRadians, so getAngle's result is treated as degrees. The pivot is
// the exact midpoint, so the rotated label stays centred on the segment.
affineTransform2.rotate(Math.toRadians(LabelUtils.getAngle(p1, p2)),
(x1+x3)/2,
(y1+y3)/2);//rotate around the midpoint so the text follows the line
g.setTransform(affineTransform2);

Font font = LabelUtils.getLabelFont(distance);
g.setFont(font);
//get the font information into a glyphVector
TextLayout textTl = new TextLayout(distText, font, renderContext);
GlyphVector gv = font.createGlyphVector(renderContext, distText);

// The TextLayout is used only to measure the label; its height and width centre the glyphs.
float CenText = (float )textTl.getBounds().getHeight();
float thisCenText = (float )textTl.getBounds().getWidth();

// The cast binds before the division, so x1 + x3 = 7.8 becomes 7 and then 3 by integer division.
// The label is then moved left by half its width, and its baseline sits half its height above the
// midpoint.
g.drawGlyphVector(gv, (
(int) (x1+x3)/2-thisCenText/2), 
((int) (y1+y3)/2-CenText/2));
// The saved transform is restored so that later drawing on the same Graphics2D is not rotated.
g.setTransform(originalTransform);

font = null;
renderContext = null;
sb = null;     
originalTransform = null;
distText  = null;


    }

    /**
     * Style comes from StylePanel, not from this line, and every coordinate starts at 0.
     */
    public Line createNew() {
        Line l = new Line();

        //get style settings from the style bar
        l.setColor(StylePanel.getColor());
        l.setStyle(StylePanel.getStroke());
        l.setFillColor1(StylePanel.getFillColor1());
        l.setFillColor2(StylePanel.getFillColor2());
        l.setFillStyle(StylePanel.getFillStyle());
        return l;
    }

    /**
     * Only the two endpoints are copied. The copy shares this line's Stroke instance, which
     * setStyle never does.
     */
    public Line createCopy() {
        Line l = new Line();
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

    public boolean detectHover(int x, int y) {
        // A point is over the line when its distance to the segment is at most half the stroke
        // width plus 5; width 4 allows 7 px.
        if (Line2D.ptSegDist(x1, y1, x3, y3, x, y) <= style.getLineWidth() / 2 + 5) {
            return true;
        }
        return false;
    }

    /**
     * detects which part of the shape the mouse hovered over
     * @param x
     * @param y
     * @return <li>1-over mouse was over the body of the line (ie not any corner)</li>
     * <li>100-over mouse was over corner1</li>
     * <li>300-over mouse was over corner2</li>
     * <li>-1-mouse was not over anything</li>
     */
    public int detectEditHover(int x, int y) {
        // Set in advance and cleared only when nothing is hit.
        this.dragEnabled = true;
        final Point CORNER1 = new Point((int) x1, (int) y1);
        final Point CORNER2 = new Point((int) x3, (int) y3);
        final Point MOUSE = new Point(x, y);
        final int RING_SIZE = (int)style.getLineWidth()/2+5;

        // Endpoints are tested before the body, so a press near an end resizes instead of moving.
        // On a very short line, the first endpoint wins.
        if (MOUSE.distance(CORNER1) <= RING_SIZE) {
            operation = 100;
            return 100;
        }

        if (MOUSE.distance(CORNER2) <= RING_SIZE) {
            operation = 300;
            return 300;
        }

        if (Line2D.ptSegDist(x1, y1, x3, y3, x, y) <= RING_SIZE) {
            operation = 1;
            return 1;
        }

        this.dragEnabled = false;
        operation = -1;
        return -1;
    }

    /**
     * Does nothing unless detectEditHover found a target. Moving the whole line also depends on
     * setDragStartPoint having run for this drag.
     */
    public void doEdit(int x, int y) {
        if (dragEnabled) {
            if (operation == 1) /*move whole object around*/ {
                // The offset from the drag start is added to the snapshot, so errors do not build
                // up. With a drag starting at (100, 100), x1Old = 10 and the pointer at (130, 90),
                // x1 becomes 40 and both y values drop by 10.
                x1 = x1Old + x - dragStartPointX;
                x3 = x3Old + x - dragStartPointX;
                y1 = y1Old + y - dragStartPointY;
                y3 = y3Old + y - dragStartPointY;
            } else if (operation == 100) /*resize by moving corner 1*/ {
                this.x1 = x;
                this.y1 = y;
            } else if (operation == 300) /*resize by moving corner 3*/ {
                this.x3 = x;
                this.y3 = y;
            }
        }
    }

    /**
     * Must be called at the start of each drag so that doEdit's move offsets are relative to the
     * right snapshot.
     */
    public void setDragStartPoint(int x, int y) {
        this.dragStartPointX = x;
        this.dragStartPointY = y;
        this.x1Old = x1;
        this.y1Old = y1;
        this.x3Old = x3;
        this.y3Old = y3;
    }

    public double getX1() {
        return x1;
    }

    public void setX1(double x1) {
        this.x1 = x1;
    }

    public double getY1() {
        return y1;
    }

    public void setY1(double y1) {
        this.y1 = y1;
    }

    public double getX2() {
        return x2;
    }

    public void setX2(double x2) {
        this.x2 = x2;
    }

    public double getY2() {
        return y2;
    }

    public void setY2(double y2) {
        this.y2 = y2;
    }

    public double getX3() {
        return x3;
    }

    public void setX3(double x3) {
        this.x3 = x3;
    }

    public double getY3() {
        return y3;
    }

    public void setY3(double y3) {
        this.y3 = y3;
    }

    public double getX4() {
        return x4;
    }

    public void setX4(double x4) {
        this.x4 = x4;
    }

    public double getY4() {
        return y4;
    }

    public void setY4(double y4) {
        this.y4 = y4;
    }

    public Stroke getStyle() {
        return style;
    }

    public void setStyle(Stroke style) {
        // Builds a separate Stroke from the given one's properties, so the line does not hold the
        // caller's instance. A null argument throws NullPointerException.
        this.style = new Stroke(style.getLineWidth(), style.getEndCap(), style.getLineJoin(), style.getMiterLimit(), style.getDashArray(), style.getDashPhase());
    }

    public Color getColor() {
        return color;
    }

    public boolean getEditMode() {
        return false;
    }

    public void setEditMode(boolean b) {
        this.editMode = b;

    }

    public void setSaveMode(boolean b) {
        this.saveMode = b;
    }

    public Color getFillColor1() {
        return fillColor1;
    }

    public Color getFillColor2() {
        return fillColor2;
    }

    public int getFillStyle() {
        return fillStyle;
    }

    public void setFillColor1(Color fillColor1) {
        this.fillColor1 = fillColor1;

    }

    public void setFillColor2(Color fillColor2) {
        this.fillColor2 = fillColor2;

    }

    public void setFillStyle(int fillStyle) {
        this.fillStyle = fillStyle;

    }

    public void flip(int d) {
        // Each endpoint is mirrored through the midpoint: x + 2(cx - x) = 2cx - x. With x1 = 0 and
        // x3 = 10, cx = 5 and the ends swap to 10 and 0. Codes other than 150 and 250 change
        // nothing.
        double cx = (x1 + x3) / 2;
        double cy = (y1 + y3) / 2;

        if (d == 150) {
            x1 = x1 + ((cx - x1) * 2);
            x3 = x3 + ((cx - x3) * 2);
        } else if (d == 250) {
            y1 = y1 + ((cy - y1) * 2);
            y3 = y3 + ((cy - y3) * 2);
        }
    }

    public void rotate(double angle) {
        // angle is a total. If lastAngle is 30 and angle is 45, the line turns by 15 degrees
        // around its current midpoint.
        double newAngle = angle - lastAngle; //change since the last rotation
        lastAngle += newAngle;

        double cX = (x1 + x3) / 2;
        double cY = (y1 + y3) / 2;

        double oldX1 = this.x1;
        // oldX1 keeps the pre-rotation x because x1 is overwritten before y1 is computed; x3 and
        // oldX3 work the same way. With y pointing down, a positive angle turns clockwise on
        // screen.
        this.x1 = cX + (x1 - cX) * Math.cos(Math.toRadians(newAngle)) - (y1 - cY) * Math.sin(Math.toRadians(newAngle));
        this.y1 = cY + (oldX1 - cX) * Math.sin(Math.toRadians(newAngle)) + (y1 - cY) * Math.cos(Math.toRadians(newAngle));

        double oldX3 = this.x3;
        this.x3 = cX + (x3 - cX) * Math.cos(Math.toRadians(newAngle)) - (y3 - cY) * Math.sin(Math.toRadians(newAngle));
        this.y3 = cY + (oldX3 - cX) * Math.sin(Math.toRadians(newAngle)) + (y3 - cY) * Math.cos(Math.toRadians(newAngle));

    }

    public void scale(double s) {
        // s is turned into a total pull toward the midpoint (1 - s), and only the change since the
        // last call is applied.
        double inputS = 1 - s;
        double scaleChange = inputS - lastScaleFactor;
        lastScaleFactor += scaleChange;

        double cX = (x1 + x3) / 2;
        double cY = (y1 + y3) / 2;

        // For a first call with s = 0.5, scaleChange is 0.5, so each end moves halfway to the
        // midpoint and the length halves. A later call with s = 0.8 gives -0.3 and pushes the ends
        // back out by 0.3 of their current distance.
        x1 += ((cX - x1) * scaleChange);
        x3 += ((cX - x3) * scaleChange);
        y1 += ((cY - y1) * scaleChange);
        y3 += ((cY - y3) * scaleChange);

    }

	@Override
	public ImageIcon getImage() {
		return null;
	}

	@Override
	public void setImage(ImageIcon image) {
		
	}

	public Font getFont(){
	return null;
	}
	
	public void setFont(Font font){
	return;
	}

}
