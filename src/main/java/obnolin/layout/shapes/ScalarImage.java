/*
 * Places an ImageIcon inside a four-corner quadrilateral and lets the user move, resize, rotate,
 * scale and mirror it. Corners are stored as (x1,y1) to (x4,y4) in walking order, and setStart
 * plus setEnd build an upright box from them. draw rotates the graphics by the direction of edge
 * 1→2 about corner 1, then stretches the image over the lengths of edges 1→2 and 2→3. Editing
 * takes three steps: detectEditHover records in operation which corner, edge or interior was hit,
 * setDragStartPoint snapshots the corners, and each doEdit call repositions the corners from that
 * snapshot.
 */
package obnolin.layout.shapes;

import obnolin.Localizer;
import obnolin.layout.util.LabelUtils;
import obnolin.layout.main.ArrowSettings;
import obnolin.layout.main.Stroke;
import obnolin.layout.main.StylePanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class ScalarImage implements Shapes {

    //Save variables
    public ImageIcon image;
    /**
     * The four corners in walking order. setStart and setEnd make corner 1 the start point, corner
     * 2 the end x with the start y, corner 3 the end point, and corner 4 the start x with the end
     * y.
     */
    public double x1 = 0, y1 = 0, x2 = 0, y2 = 0;
    public double x3 = 0, y3 = 0, x4 = 0, y4 = 0;
    public Stroke style;
    public Color color;
    /**
     * Two-digit orientation code. A tens digit of 2 mirrors the image left to right and a ones
     * digit of 2 turns it upside down. 11, the default, and any value other than 12, 21 and 22
     * draw the image unmirrored.
     */
    public int fillStyle;
    //Transient (unsaved) variables
    protected transient Graphics2D g;
    protected transient Color highlightColor;
    /**
     * Mouse position given to setDragStartPoint; doEdit measures every movement from this point.
     */
    protected transient int dragStartPointX, dragStartPointY;
    protected transient boolean dragEnabled;
    protected transient boolean editMode = false, saveMode = false;
    /**
     * Corner positions saved at drag start. doEdit recomputes from these fixed values, so repeated
     * calls within one drag do not compound.
     */
    protected transient double x1Old, x2Old, x3Old, x4Old, y1Old, y2Old, y3Old, y4Old;
    /**
     * Running totals of what rotate and scale have already applied, since both receive absolute
     * values and apply only the difference.
     */
    protected transient double lastAngle = 0, lastScaleFactor = 0;
    /**
     * Handle code chosen by detectEditHover and read by doEdit.
     */
    protected transient int operation;
    
    public ScalarImage() {
        // 11 draws the image unmirrored.
        fillStyle = 11;
    }
    
    public ScalarImage(ImageIcon image) {
        this();
        this.image = image;
    }

    /**
     * Sets corner 1 and the shared coordinates of corners 2 and 4; the rest of those corners comes
     * from setEnd, so both calls are needed before the shape is complete.
     */
    @Override
    public void setStart (int xEnd, int yEnd) {
        this.x1 = xEnd;
        this.y1 = yEnd;
        this.x4 = xEnd;
        this.y2 = yEnd;
    }

    /**
     * Fills in the end-point coordinates, which together with setStart gives an upright box; for
     * example, start (10,20) and end (110,70) yield corners (10,20), (110,20), (110,70), (10,70).
     */
    @Override
    public void setEnd (int xEnd, int yEnd) {
        this.x3 = xEnd;
        this.y3 = yEnd;
        this.x2 = xEnd;
        this.y4 = yEnd;
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
        // The outline color that draw uses in edit mode is refreshed here from the global setting.
        this.highlightColor = ArrowSettings.highlightColor; }

    @Override
    public void draw(Graphics2D g, ImageObserver io) {
        this.g = g;
        Polygon image = new Polygon();
        image.addPoint((int)x1, (int)y1);
        image.addPoint((int)x2, (int)y2);
        image.addPoint((int)x3, (int)y3);
        image.addPoint((int)x4, (int)y4);
        
        // The outline is left out in save mode, so a save-mode render shows only the image.
        if(editMode && !saveMode) {
            g.setStroke(ArrowSettings.highlightStroke);
            g.setColor(highlightColor);
            g.draw(image);
        }
        
        // The image is laid out upright and the graphics are rotated instead. The angle of edge
        // 1→2, which rotate treats as radians, turns the image about corner 1, and width and
        // height are the lengths of edges 1→2 and 2→3.
        double angle = LabelUtils.angle(x1, y1, x2, y2);
        Point a = new Point((int)x1, (int)y1);
        Point b = new Point((int)x2, (int)y2);
        Point c = new Point((int)x3, (int)y3);
        Point d = new Point((int)x4, (int)y4);
        double width = a.distance(b);
        double height = b.distance(c);
        
        // The caller's transform is kept and restored at the end so that later shapes are not
        // drawn rotated.
        AffineTransform oat = g.getTransform();
        AffineTransform at = new AffineTransform(oat);
        at.rotate(angle, x1, y1);
        g.setTransform(at);
        
        Image i = this.image.getImage();
        int iconHeight = this.image.getIconHeight();
        int iconWidth = this.image.getIconWidth();
        int dx1, dx2, dy1, dy2;
        // Destination corners. Swapping a pair makes drawImage mirror the picture along that axis;
        // for example, fillStyle 21 puts dx1 at the right edge and dx2 at the left, flipping the
        // image horizontally.
        dx1 = (int) x1; dy1 = (int) y1; dx2 = (int) (x1 + width); dy2 = (int) (y1 + height);
        if (fillStyle == 22) {
            dy1 = (int) (y1 + height); dy2 = (int) y1; dx1 = (int) (x1 + width); dx2 = (int) x1;
        } else if (fillStyle == 21) {
            dy1 = (int) y1; dy2 = (int) (y1 + height); dx1 = (int) (x1 + width); dx2 = (int) x1;
        } else if (fillStyle == 12) {
            dy1 = (int) (y1 + height); dy2 = (int) y1; dx1 = (int) x1; dx2 = (int) (x1 + width);
        }

        // The whole icon, from (0,0) to its own size, is stretched into the destination box.
        g.drawImage(i, dx1, dy1, dx2, dy2, 0, 0, iconWidth, iconHeight, io);
        
        g.setTransform(oat);
    }

    @Override
    public ScalarImage createNew() {
        // The new shape shares this shape's ImageIcon and takes the panel's current color; its
        // corners stay at zero until setStart and setEnd run.
        ScalarImage s = new ScalarImage(image);
        s.setColor(StylePanel.getColor());
        return s;
    }

    @Override
    public ScalarImage createCopy() {
        // Copies corners, colors and orientation. The orientation goes through setFillStyle, so
        // copying also writes a debug log line.
        ScalarImage s = new ScalarImage(image);
        s.color = this.color;
        s.highlightColor = this.highlightColor;
        s.setFillStyle(fillStyle);
        s.x1 = this.x1; s.x2 = this.x2; s.x3 = this.x3; s.x4 = this.x4;
        s.y1 = this.y1; s.y2 = this.y2; s.y3 = this.y3; s.y4 = this.y4;
        return s;
    }

    @Override
    public boolean detectHover(int x, int y) {
        // The hit test uses the corners truncated to int, so it matches the polygon that draw
        // outlines.
        Polygon image = new Polygon();
        image.addPoint((int)x1, (int)y1);
        image.addPoint((int)x2, (int)y2);
        image.addPoint((int)x3, (int)y3);
        image.addPoint((int)x4, (int)y4);
        return image.contains(x, y);
    }

    /**
     * Returns and stores a handle code: 100, 200, 300 and 400 for corners 1 to 4; 120, 230, 340
     * and 410 for edges 1-2, 2-3, 3-4 and 4-1; 1 for the interior; -1 for none. Corners are tested
     * first, so a point near a corner picks the corner even though it is also within reach of two
     * edges.
     */
    @Override
    public int detectEditHover(int x, int y) {
        Polygon image = new Polygon();
        image.addPoint((int)x1, (int)y1);
        image.addPoint((int)x2, (int)y2);
        image.addPoint((int)x3, (int)y3);
        image.addPoint((int)x4, (int)y4);
        // Drag stays enabled for every hit and is turned off only when nothing is found.
        dragEnabled = true;
        
        Point a = new Point((int)x1, (int)y1);
        Point b = new Point((int)x2, (int)y2);
        Point c = new Point((int)x3, (int)y3);
        Point d = new Point((int)x4, (int)y4);
        Point point = new Point(x, y);
        // Reach is half the highlight stroke width, truncated, plus 5; a width of 5.0 gives 5/2 =
        // 2, so 7 pixels.
        int tolerance = (int)ArrowSettings.highlightStroke.getLineWidth() / 2 + 5;
        
        if (point.distance(a) <= tolerance) {
            operation = 100;
            return 100;
        } else if (point.distance(b) <= tolerance) {
            operation = 200;
            return 200;
        } else if (point.distance(c) <= tolerance) {
            operation = 300;
            return 300;
        } else if (point.distance(d) <= tolerance) {
            operation = 400;
            return 400;
        } else if (Line2D.ptSegDist(x1, y1, x2, y2, x, y) <= tolerance) {
            operation = 120;
            return 120;
        } else if (Line2D.ptSegDist(x4, y4, x1, y1, x, y) <= tolerance) {
            operation = 410;
            return 410;
        } else if (Line2D.ptSegDist(x2, y2, x3, y3, x, y) <= tolerance) {
            operation = 230;
            return 230;
        } else if(Line2D.ptSegDist(x3, y3, x4, y4, x, y) <= tolerance) {
            operation = 340;
            return 340;
        } else if (image.contains(x, y)) {
            operation = 1;
            return 1;
        }
        dragEnabled = false;
        operation = -1;
        return -1;
    }

    @Override
    public void doEdit(int x, int y) {
        // Mouse movement is projected onto the shape's axes. When edge 1-2 lies within 45 degrees
        // of horizontal the deltas are scaled by cos(angle), otherwise by sin(angle). otherside
        // comes from horizontal movement and inverse from vertical movement.
        double angle = LabelUtils.angle(x1, y1, x2, y2);
        double sindeg = Math.toDegrees(angle);
        double otherside = 0, inverse = 0;
        if(sindeg >= 0 && sindeg <= 45 || sindeg >= 135 && sindeg <= 225 || sindeg >= 315 && sindeg <= 360) {
            // At angle 0, dragging from (100,100) to (110,130) gives otherside 10 and inverse 30.
            otherside = (x - dragStartPointX) * Math.cos(angle);
            inverse = (y - dragStartPointY) * Math.cos(angle);
        } else {
            otherside = (x - dragStartPointX) * Math.sin(angle);
            inverse = (y - dragStartPointY) * Math.sin(angle);
        }
        
        // Nothing moves unless detectEditHover recorded a hit.
        if (dragEnabled) {
            if (operation == 1) {
                // Dragging the interior translates all four corners by the raw mouse delta.
                this.x1 = x1Old + x - dragStartPointX;
                this.x2 = x2Old + x - dragStartPointX;
                this.x3 = x3Old + x - dragStartPointX;
                this.x4 = x4Old + x - dragStartPointX;
                this.y1 = y1Old + y - dragStartPointY;
                this.y2 = y2Old + y - dragStartPointY;
                this.y3 = y3Old + y - dragStartPointY;
                this.y4 = y4Old + y - dragStartPointY;
            } else if (operation == 100 || operation == 200 || operation == 300 || operation == 400) {
                //Corner handles do not change the shape
            } else if (operation == 120) {
                // Edge 1-2 moves perpendicular to itself, along (-sin, cos) of the angle, while
                // side 1-4 is longer than 10 pixels. At angle 0, the drag in the example above
                // moves y1 and y2 down by 30 and leaves x1 and x2 unchanged.
                if(Math.sqrt(Math.pow(this.x1 - this.x4, 2) + Math.pow(this.y1 - this.y4, 2)) > 10) {
                    if(sindeg >= 0 && sindeg <= 45 || sindeg >= 135 && sindeg <= 225 || sindeg >= 315 && sindeg <= 360) {
                        this.x1 = x1Old + inverse * Math.sin(-angle);
                        this.x2 = x2Old + inverse * Math.sin(-angle);
                        this.y1 = y1Old + inverse * Math.cos(-angle);
                        this.y2 = y2Old + inverse * Math.cos(-angle);
                    } else {
                        this.x1 = x1Old - otherside * Math.sin(-angle);
                        this.x2 = x2Old - otherside * Math.sin(-angle);
                        this.y1 = y1Old - otherside * Math.cos(-angle);
                        this.y2 = y2Old - otherside * Math.cos(-angle);
                    }
                }
            } else if (operation == 410) {
                // Edge 4-1 moves corners 1 and 4 along the direction of edge 1-2, changing the
                // width, while side 1-2 is longer than 10 pixels.
                if(Math.sqrt(Math.pow(this.x1 - this.x2, 2) + Math.pow(this.y1 - this.y2, 2)) > 10) {
                    if(sindeg >= 0 && sindeg <= 45 || sindeg >= 135 && sindeg <= 225 || sindeg >= 315 && sindeg <= 360) {
                        this.x1 = x1Old + otherside * Math.cos(angle);
                        this.x4 = x4Old + otherside * Math.cos(angle);
                        this.y1 = y1Old + otherside * Math.sin(angle);
                        this.y4 = y4Old + otherside * Math.sin(angle);
                    } else {
                        this.x1 = x1Old + inverse * Math.cos(angle);
                        this.x4 = x4Old + inverse * Math.cos(angle);
                        this.y1 = y1Old + inverse * Math.sin(angle);
                        this.y4 = y4Old + inverse * Math.sin(angle);
                    }
                }
            } else if (operation == 230) {
                // Edge 2-3 moves corners 2 and 3 the same way; at angle 0, the drag in the example
                // above shifts x2 and x3 right by 10.
                if(Math.sqrt(Math.pow(this.x1 - this.x2, 2) + Math.pow(this.y1 - this.y2, 2)) > 10) {
                    if(sindeg >= 0 && sindeg <= 45 || sindeg >= 135 && sindeg <= 225 || sindeg >= 315 && sindeg <= 360) {
                        this.x2 = x2Old + otherside * Math.cos(angle);
                        this.x3 = x3Old + otherside * Math.cos(angle);
                        this.y2 = y2Old + otherside * Math.sin(angle);
                        this.y3 = y3Old + otherside * Math.sin(angle);
                    } else {
                        this.x2 = x2Old + inverse * Math.cos(angle);
                        this.x3 = x3Old + inverse * Math.cos(angle);
                        this.y2 = y2Old + inverse * Math.sin(angle);
                        this.y3 = y3Old + inverse * Math.sin(angle);
                    }
                }
            } else if (operation == 340) {
                // Edge 3-4 moves corners 3 and 4 perpendicular to edge 1-2, just as edge 1-2
                // itself moves, while side 1-4 is longer than 10 pixels.
                if(Math.sqrt(Math.pow(this.x1 - this.x4, 2) + Math.pow(this.y1 - this.y4, 2)) > 10) {
                    if(sindeg >= 0 && sindeg <= 45 || sindeg >= 135 && sindeg <= 225 || sindeg >= 315 && sindeg <= 360) {
                        this.x3 = x3Old + inverse * Math.sin(-angle);
                        this.x4 = x4Old + inverse * Math.sin(-angle);
                        this.y3 = y3Old + inverse * Math.cos(-angle);
                        this.y4 = y4Old + inverse * Math.cos(-angle);
                    } else {
                        this.x3 = x3Old - otherside * Math.sin(-angle);
                        this.x4 = x4Old - otherside * Math.sin(-angle);
                        this.y3 = y3Old - otherside * Math.cos(-angle);
                        this.y4 = y4Old - otherside * Math.cos(-angle);
                    }
                }
            }
        } 
    }

    /**
     * Must be called at the start of each drag, after detectEditHover and before doEdit, because
     * doEdit adds its offsets to the values saved here.
     */
    @Override
    public void setDragStartPoint(int x, int y) {
        this.dragStartPointX = x;
        this.dragStartPointY = y;
        x1Old = x1;
        y1Old = y1;
        x2Old = x2;
        y2Old = y2;
        x3Old = x3;
        y3Old = y3;
        x4Old = x4;
        y4Old = y4;
    }

    @Override
    public double getX1() {
        return x1;
    }

    @Override
    public void setX1(double x1) {
        this.x1 = x1;
    }

    @Override
    public double getY1() {
        return y1;
    }

    @Override
    public void setY1(double y1) {
        this.y1 = y1;
    }

    @Override
    public double getX2() {
        return x2;
    }

    @Override
    public void setX2(double x2) {
        this.x2 = x2;
    }

    @Override
    public double getY2() {
        return y2;
    }

    @Override
    public void setY2(double y2) {
        this.y2 = y2;
    }

    @Override
    public double getX3() {
        return x3;
    }

    @Override
    public void setX3(double x3) {
        this.x3 = x3;
    }

    @Override
    public double getY3() {
        return y3;
    }

    @Override
    public void setY3(double y3) {
        this.y3 = y3;
    }

    @Override
    public double getX4() {
        return x4;
    }

    @Override
    public void setX4(double x4) {
        this.x4 = x4;
    }

    @Override
    public double getY4() {
        return y4;
    }

    @Override
    public void setY4(double y4) {
        this.y4 = y4;
    }

    @Override
    public Stroke getStyle() {
        return style;
    }

    /**
     * Builds a separate Stroke from the argument's width, cap, join, miter limit and dash settings
     * instead of holding the argument itself.
     */
    @Override
    public void setStyle(Stroke originalStyle) {
        this.style = new Stroke(originalStyle.getLineWidth(), originalStyle.getEndCap(), originalStyle.getLineJoin(), 
                originalStyle.getMiterLimit(), originalStyle.getDashArray(), originalStyle.getDashPhase());
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public boolean getEditMode() {
        return false;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setSaveMode(boolean saveMode) {
        this.saveMode = saveMode;
    }

    @Override
    public int getFillStyle() {
        return fillStyle;
    }

    @Override
    public void setFillStyle(int fillStyle) {
        Localizer.debugLog("Fill Style: " + fillStyle);
        this.fillStyle = fillStyle;
    }

    //Images have no fill colors; these always report black and ignore changes.
    @Override
    public Color getFillColor1() {return new Color(0,0,0);}
    @Override
    public Color getFillColor2() {return new Color(0,0,0);}
    @Override
    public void setFillColor1(Color fillColor) {}
    @Override
    public void setFillColor2(Color fillColor) {}
    
    /**
     * Direction 150 toggles the tens digit between 1 and 2 (left-right mirror) and 250 toggles the
     * ones digit (upside down); for example, 11 becomes 21 after 150 and then 22 after 250. A
     * digit other than 1 is set to 1.
     */
    @Override
    public void flip(int direction) {
        if (direction == 150) {
            if (this.fillStyle/10 == 1)
                this.fillStyle = 20 + this.fillStyle%10;
            else this.fillStyle = 10 + this.fillStyle%10;
        } else if (direction == 250) {
            if (this.fillStyle%10 == 1)
                this.fillStyle = this.fillStyle/10*10+2;
            else this.fillStyle = this.fillStyle/10*10+1;
        }
    }
    
    @Override
    public void rotate (double newAngle) {
        // newAngle is an absolute angle in degrees, and only the change since the last call is
        // applied, so rotate(30) followed by rotate(45) turns the shape by 30 and then 15 degrees.
        double angle = newAngle-lastAngle;
        lastAngle += angle;
        
        Polygon image = new Polygon();
        image.addPoint((int)this.x1, (int)y1);
        image.addPoint((int)this.x2, (int)y2);
        image.addPoint((int)this.x3, (int)y3);
        image.addPoint((int)this.x4, (int)y4);
            
        // The pivot is the centre of the corners' integer bounding box.
        java.awt.Rectangle bounds = image.getBounds();
        double mx = bounds.getX()+bounds.getWidth()/2;
        double my = bounds.getY()+bounds.getHeight()/2;
        // The old x is kept in temp because x is overwritten before the matching y is computed
        // from it.
        double temp = x1;
        
        x1 = mx + (x1 - mx)*Math.cos(Math.toRadians(angle)) - (y1 - my)*Math.sin(Math.toRadians(angle));
        y1 = my + (temp - mx)*Math.sin(Math.toRadians(angle)) + (y1 - my)*Math.cos(Math.toRadians(angle));
        temp = x2;
        x2 = mx + (x2 - mx)*Math.cos(Math.toRadians(angle)) - (y2 - my)*Math.sin(Math.toRadians(angle));
        y2 = my + (temp - mx)*Math.sin(Math.toRadians(angle)) + (y2 - my)*Math.cos(Math.toRadians(angle));
        temp = x3;
        x3 = mx + (x3 - mx)*Math.cos(Math.toRadians(angle)) - (y3 - my)*Math.sin(Math.toRadians(angle));
        y3 = my + (temp - mx)*Math.sin(Math.toRadians(angle)) + (y3 - my)*Math.cos(Math.toRadians(angle));
        temp = x4;
        x4 = mx + (x4 - mx)*Math.cos(Math.toRadians(angle)) - (y4 - my)*Math.sin(Math.toRadians(angle));
        y4 = my + (temp - mx)*Math.sin(Math.toRadians(angle)) + (y4 - my)*Math.cos(Math.toRadians(angle));
    }
    
    @Override
    public void scale (double newScaleFactor) {
        // Each call moves the corners toward the bounding-box centre by the fraction 1 -
        // newScaleFactor - lastScaleFactor and adds that fraction to lastScaleFactor. A first call
        // with 0.8 moves them 20% of the way in; repeating 0.8 then gives 1 - 0.8 - 0.2 = 0, so
        // nothing moves.
        double scaleFactor = 1-newScaleFactor-lastScaleFactor;
        lastScaleFactor += scaleFactor;

        Polygon image = new Polygon();
        image.addPoint((int)x1, (int)y1);
        image.addPoint((int)x2, (int)y2);
        image.addPoint((int)x3, (int)y3);
        image.addPoint((int)x4, (int)y4);
            
        java.awt.Rectangle bounds = image.getBounds();
        double mx = bounds.getX()+bounds.getWidth()/2;
        double my = bounds.getY()+bounds.getHeight()/2;

        // A positive fraction pulls each corner toward the centre and shrinks the shape; a
        // negative one pushes the corners outward.
        x1 += (mx - x1) * scaleFactor; y1 += (my - y1) * scaleFactor;
        x2 += (mx - x2) * scaleFactor; y2 += (my - y2) * scaleFactor;
        x3 += (mx - x3) * scaleFactor; y3 += (my - y3) * scaleFactor;
        x4 += (mx - x4) * scaleFactor; y4 += (my - y4) * scaleFactor;
    }
    
    @Override
    public ImageIcon getImage() {
        return image;
    }
    
    @Override
    public void setImage(ImageIcon image) {
        this.image = image;
    }
    
    //Fonts do not apply to images.
    @Override
    public Font getFont() {return null;}
    @Override
    public void setFont(Font font) {}
    
}
