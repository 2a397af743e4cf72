package obnolin.layout.shapes;

import obnolin.layout.main.Stroke;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
 * A shape of the sketch canvas. Corners: 1 = start, 2 = (end x, start y), 3 = end, 4 = (start x, end y);
 * lines use corners 1 and 3 only.
 */
public interface Shapes {

    /**
     * To draw a new shape, setStart takes the press point and setEnd the opposite corner. Framed
     * shapes fill corners 2 and 4 from these.
     */
    void setStart(int x, int y);

    void setEnd(int x, int y);

    void setColor(Color color);

    void draw(Graphics2D g, ImageObserver observer);

    /** A new shape of this kind with the current settings of the style panel. */
    Shapes createNew();

    /**
     * Same geometry and look as this shape. Edit mode is not carried over.
     */
    Shapes createCopy();

    boolean detectHover(int x, int y);

    /** -1 nothing, 1 body, 100/200/300/400 corners, 120/230/340/410 edges. */
    int detectEditHover(int x, int y);

    /**
     * Acts on the code last returned by detectEditHover, offset from the state saved by
     * setDragStartPoint.
     */
    void doEdit(int x, int y);

    void setDragStartPoint(int x, int y);

    double getX1();

    void setX1(double x1);

    double getY1();

    void setY1(double y1);

    double getX2();

    void setX2(double x2);

    double getY2();

    void setY2(double y2);

    double getX3();

    void setX3(double x3);

    double getY3();

    void setY3(double y3);

    double getX4();

    void setX4(double x4);

    double getY4();

    void setY4(double y4);

    Stroke getStyle();

    void setStyle(Stroke style);

    Color getColor();

    boolean getEditMode();

    void setEditMode(boolean editMode);

    /**
     * While this is true, draw leaves out edit highlights and handles, and Text paints its string
     * itself.
     */
    void setSaveMode(boolean saveMode);

    int getFillStyle();

    void setFillStyle(int fillStyle);

    Color getFillColor1();

    Color getFillColor2();

    void setFillColor1(Color fillColor);

    void setFillColor2(Color fillColor);

    /** 150 horizontal, 250 vertical. */
    void flip(int direction);

    /** Absolute angle in degrees. */
    void rotate(double angle);

    /** Absolute scale factor. */
    void scale(double factor);

    ImageIcon getImage();

    void setImage(ImageIcon image);

    Font getFont();

    void setFont(Font font);
}
