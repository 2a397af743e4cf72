/*
 * Implements a text shape as a live text field: on the canvas the field paints itself, while draw
 * only adds an edit frame or, in save mode, writes the string. Focus and document events keep the
 * field's size fitted to its text and border, and the static currentFocus tracks the text being
 * edited. A move runs detectEditHover, setDragStartPoint, then doEdit, which also relocates the
 * component.
 */
package obnolin.layout.shapes;

import obnolin.layout.main.Stroke;
import obnolin.layout.main.TextPanel;
import obnolin.layout.main.ArrowSettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.ImageObserver;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text label of the sketch. On the canvas it is a text field the user types into (the canvas
 * has no layout manager, so it is placed at its start point); in the rendered image it is drawn
 * as a string.
 */
public class Text extends JTextField implements Shapes, FocusListener, DocumentListener {

    /** The text being edited; cleared by removeFocus(). */
    public static Text currentFocus = null;

    public double x1;
    public double y1;
    public Color color;

    protected transient int dragStartPointX;
    protected transient int dragStartPointY;
    protected transient boolean dragEnabled;
    protected transient boolean editMode = false;
    protected transient boolean saveMode = false;
    protected transient double x1Old;
    protected transient double y1Old;
    protected transient int operation;

    public Text() {
        setOpaque(false);
        setBorder(null);
        addFocusListener(this);
        // Listening to its own document lets insertUpdate and removeUpdate resize the field as
        // text is typed or deleted.
        getDocument().addDocumentListener(this);
    }

    public void setStart(int x, int y) {
        x1 = x;
        y1 = y;
        // The size is the preferred size at this moment; later text changes resize the field
        // through the document listener.
        setBounds(x, y, getPreferredSize().width, getPreferredSize().height);
    }

    /**
     * A text has only a start point, so the end of a drag is ignored.
     */
    public void setEnd(int x, int y) {
    }

    public void setColor(Color c) {
        color = c;
        setForeground(c);
    }

    public void draw(Graphics2D g, ImageObserver observer) {
        if (saveMode) {
            // the rendered image has no components: write the string where the field is
            FontMetrics fm = g.getFontMetrics(getFont());
            Insets in = getInsets();
            g.setFont(getFont());
            g.setColor(color == null ? getForeground() : color);
            // The baseline centres the font's line height in the field: a height of 20, a font
            // height of 16 and an ascent of 12 put it at y1 + 2 + 12 = y1 + 14. A null colour
            // falls back to the foreground.
            g.drawString(getText(), (int) x1 + in.left, (int) y1 + (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
        } else if (editMode) {
            g.setColor(ArrowSettings.highlightColor);
            g.setStroke(new BasicStroke(2.0f));
            // The frame sits 3 px outside the field on every side; outside edit and save mode,
            // draw paints nothing.
            g.drawRect((int) x1 - 3, (int) y1 - 3, getWidth() + 6, getHeight() + 6);
        }
    }

    public Text createNew() {
        Text t = new Text();
        t.setFont(TextPanel.getTextFont());
        t.setColor(TextPanel.getTextColor());
        return t;
    }

    public Text createCopy() {
        Text t = new Text();
        t.setFont(getFont());
        t.setColor(color);
        // setText fires this copy's document listener, which sizes the copy to the copied text.
        t.setText(getText());
        t.x1 = x1;
        t.y1 = y1;
        return t;
    }

    public boolean detectHover(int x, int y) {
        // The field's rectangle is widened by 5 px on each side: at an x1 of 100 and a width of
        // 60, any x from 95 to 165 counts.
        return x >= x1 - 5 && x <= x1 + getWidth() + 5 && y >= y1 - 5 && y <= y1 + getHeight() + 5;
    }

    /** The text can only be moved: 1 over it, -1 elsewhere. */
    public int detectEditHover(int x, int y) {
        if (detectHover(x, y)) {
            dragEnabled = true;
            operation = 1;
            return 1;
        }
        dragEnabled = false;
        operation = -1;
        return -1;
    }

    public void doEdit(int x, int y) {
        if (dragEnabled && operation == 1) {
            x1 = x1Old + x - dragStartPointX;
            y1 = y1Old + y - dragStartPointY;
            // The component is moved too, because the field on the canvas is placed by its own
            // location, not by x1 and y1.
            setLocation((int) x1, (int) y1);
        }
    }

    public void setDragStartPoint(int x, int y) {
        dragStartPointX = x;
        dragStartPointY = y;
        x1Old = x1;
        y1Old = y1;
    }

    /** Ends the editing: the field loses its frame and the keyboard focus. */
    public void removeFocus() {
        // The shared focus is cleared only if it still points here, so another text that took
        // focus meanwhile stays current.
        if (currentFocus == this) {
            currentFocus = null;
        }
        setBorder(null);
        // The size is recomputed because removing the border changes the insets.
        setSize(getPreferredSize());
        Container parent = getParent();
        if (parent != null) {
            // Asking the parent for focus takes the keyboard focus away from this field.
            parent.requestFocusInWindow();
        }
    }

    public void focusGained(FocusEvent e) {
        currentFocus = this;
        // While focused, the field shows a grey line border, and resizing makes room for its
        // insets.
        setBorder(BorderFactory.createLineBorder(Color.GRAY));
        setSize(getPreferredSize());
    }

    /**
     * The border stays after focus is lost; only removeFocus takes it off.
     */
    public void focusLost(FocusEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
        setSize(getPreferredSize());
    }

    public void removeUpdate(DocumentEvent e) {
        setSize(getPreferredSize());
    }

    public void changedUpdate(DocumentEvent e) {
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

    /**
     * The other corners come from the field's width and height in the Shapes numbering, and their
     * setters do nothing, since the size follows the text.
     */
    public double getX2() {
        return x1 + getWidth();
    }

    public void setX2(double d) {
    }

    public double getY2() {
        return y1;
    }

    public void setY2(double d) {
    }

    public double getX3() {
        return x1 + getWidth();
    }

    public void setX3(double d) {
    }

    public double getY3() {
        return y1 + getHeight();
    }

    public void setY3(double d) {
    }

    public double getX4() {
        return x1;
    }

    public void setX4(double d) {
    }

    public double getY4() {
        return y1 + getHeight();
    }

    public void setY4(double d) {
    }

    // Text has no line style or fill
    public Stroke getStyle() {
        return null;
    }

    public void setStyle(Stroke s) {
    }

    public Color getColor() {
        return color;
    }

    public boolean getEditMode() {
        return false;
    }

    public void setEditMode(boolean b) {
        editMode = b;
        repaint();
    }

    public void setSaveMode(boolean b) {
        saveMode = b;
    }

    public int getFillStyle() {
        return 0;
    }

    public void setFillStyle(int fs) {
    }

    public Color getFillColor1() {
        return null;
    }

    public Color getFillColor2() {
        return null;
    }

    public void setFillColor1(Color c) {
    }

    public void setFillColor2(Color c) {
    }

    // A text field is not flipped, rotated or scaled
    public void flip(int dir) {
    }

    public void rotate(double theta) {
    }

    public void scale(double alpha) {
    }

    public ImageIcon getImage() {
        return null;
    }

    public void setImage(ImageIcon i) {
    }
}
