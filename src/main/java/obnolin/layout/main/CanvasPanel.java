package obnolin.layout.main;

import obnolin.Localizer;
import obnolin.layout.shapes.Canvas;
import obnolin.layout.shapes.Shapes;
import obnolin.layout.shapes.Text;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Drawing surface for a Canvas. Outside edit mode, a non-null activeShape is a template: the first
 * click clones it and starts a new shape, and the next click finishes it. In edit mode, hovering
 * highlights a shape and a click selects it for moving or resizing.
 */
public class CanvasPanel extends JPanel
                         implements MouseListener,
                                    MouseMotionListener
{
    Canvas      canvas;
    Shapes      activeShape;
    Shapes[]    editableShapes;

    boolean     creating        = false;
    boolean     snapToGrid      = true;
    boolean     showSnapMarker  = false;    // turns off/on the drawing of a snap point on mouse moves
    boolean     editMode        = false;
    boolean     hovering        = false;    // indicates if mouse is hovering over a shape
    boolean     dragStarted     = false;
    boolean     active          = true;

    Point       snapPoint;                  // location where the grid snap marker is drawn

    /**
     * Indexed by the numbers passed to setCursor: 0 default, 1 move, 10 crosshair while drawing,
     * 14 edit cursor, 15 resize cursor. Slots 2 to 9 hold the compass resize cursors and 11 to 13
     * the hand, text and wait cursors.
     */
    final Cursor[] cursors;
    Shapes         selectedShape;           // the shape that lies under the mouse while in edit mode

    Text        textTemplate    = new Text();
    Text        textEditor;

    /**
     * Static copy of editMode, written in setEditMode2, so code without a reference to this panel
     * can read it.
     */
    public  static boolean editActive = false;


    CanvasPanel ()
    {
        canvas = new Canvas();

        setBackground(Color.WHITE);
        setLayout(null);

        addMouseListener(this);
        addMouseMotionListener(this);

        Toolkit t = Toolkit.getDefaultToolkit();
        Cursor editCursor = t.createCustomCursor(t.getImage(getClass().
                                                 getResource("/icons/EditCursor.gif")),
                                                 new Point(0,0),"img");

        Cursor resizeCursor = t.createCustomCursor(t.getImage(getClass().
                                                    getResource("/icons/ResizeCursor.gif")),
                                                    new Point(0,0),"img");

        cursors = new Cursor[16];
        cursors[0]  = new Cursor(Cursor.DEFAULT_CURSOR);
        cursors[10] = new Cursor(Cursor.CROSSHAIR_CURSOR);
        cursors[1]  = new Cursor(Cursor.MOVE_CURSOR);
        cursors[11] = new Cursor(Cursor.HAND_CURSOR);
        cursors[6]  = new Cursor(Cursor.E_RESIZE_CURSOR);
        cursors[5]  = new Cursor(Cursor.W_RESIZE_CURSOR);
        cursors[8]  = new Cursor(Cursor.S_RESIZE_CURSOR);
        cursors[3]  = new Cursor(Cursor.N_RESIZE_CURSOR);
        cursors[9]  = new Cursor(Cursor.SE_RESIZE_CURSOR);
        cursors[7]  = new Cursor(Cursor.SW_RESIZE_CURSOR);
        cursors[4]  = new Cursor(Cursor.NE_RESIZE_CURSOR);
        cursors[2]  = new Cursor(Cursor.NW_RESIZE_CURSOR);
        cursors[12] = new Cursor(Cursor.TEXT_CURSOR);
        cursors[13] = new Cursor(Cursor.WAIT_CURSOR);
        cursors[14] = editCursor;
        cursors[15] = resizeCursor;
    }


    CanvasPanel(int width, int height)
    {
        this();

        setPreferredSize(new Dimension(width, height));
    }


    public Canvas getCanvas()
    {
        return(canvas);
    }


    /**
     * Text shapes are Swing components on this null-layout panel, so each one in the new canvas is
     * re-added at its stored start point. Other shapes are only painted. The exact class match
     * means subclasses of Text are not re-added.
     */
    public void setCanvas(Canvas c)
    {
        canvas = c;

        for (Object o : canvas.getCanvas())
        {
            if (o.getClass() == textTemplate.getClass())
            {
                textEditor = (Text) o;

                int x = (int) textEditor.getX1();
                int y = (int) textEditor.getY1();
                textEditor.setStart(x, y);
                add(textEditor);
            }
        }
    }


    public void toggleSnapToGrid()
    {
        snapToGrid = !snapToGrid;

        repaint();
    }


    public void toggleActive()
    {
        active = !active;
    }
    
    
    public boolean isActive()
    {
        return(active);
    }


    /**
     * Entering edit mode drops the drawing template and takes a snapshot of the canvas into
     * editableShapes. Leaving it clears hover and selection state. The snapshot goes stale when
     * shapes are added or removed, so deleteSelected and removeFocusedText call this again.
     */
    public void setEditMode2(boolean editMode)
    {
        this.editMode = editMode;

        editActive = editMode;

        if (editMode)
        {
            showSnapMarker = false;
            activeShape = null;

            int size = canvas.getCanvas().size();
            int i = 0;

            // this code copies the shapes to the editable shape array but it copies
            // them in reverse order to that contained in the canvas so the hovering
            // test for cursors will be done in reverse order and thus determine which
            // shape the mouse is over if the shapes overlap.

            editableShapes = new Shapes[size];

            // Reverse copy: with 3 shapes, canvas index 0 goes to slot 2 and canvas index 2 goes
            // to slot 0.
            for (Iterator it = canvas.getCanvas().iterator(); it.hasNext(); )
                editableShapes[size-i++-1] = (Shapes) it.next();

            repaint();
        }
        else
        {
            editableShapes = null;
            hovering = false;
            creating = false;

            if (selectedShape != null)
            {
                selectedShape.setEditMode(false);
                selectedShape = null;
            }

            repaint();
        }
    }


    public void mouseClicked(MouseEvent e)
    {
        // Any click ends keyboard input on the focused text field first.
        if (Text.currentFocus != null)
            Text.currentFocus.removeFocus();

        //****************************************************
        // This section of the code is taken if we are not in
        // edit mode.  In this case we can be in the process
        // of drawing a new shape.
        //****************************************************
        if (activeShape != null)
        {
            // Exact class match, so a subclass of Text takes the generic shape path below.
            if (activeShape.getClass() == textTemplate.getClass())
            {
                //************************************************************
                // If we were not currently creating a text object, this is
                // the events first click so we create a new text shape do
                // all the associated activities with it and add it to the
                // component and request focus on it so keyboard events
                // will be received by by it.
                //************************************************************
                if (!creating)
                {
                    // activeShape is replaced by the new shape, so the next createNew is called on
                    // it rather than on the original template.
                    activeShape = activeShape.createNew();
                    canvas.add(activeShape);
                    setFocusable(true);

                    int x = e.getX();
                    int y = e.getY();
                    Point p = new Point(x, y);

                    if (snapToGrid)
                        p = snapToGridPoint(p);

                    textEditor = (Text) activeShape;
                    textEditor.setStart((int) p.getX(), (int) p.getY());
                    add(textEditor);
                    
                    textEditor.requestFocusInWindow();
                    
                    creating = true;
                }
                //************************************************************
                // If we have already created a text object, this is the
                // final click that signals the end of the input.  If the
                // field is still empty, then delete the text object.  If it
                // contains some input, remove focus from the object.
                //************************************************************
                else
                {
                    if (textEditor.getText().length() == 0)
                    {
                        remove(textEditor);
                    }
                    else
                    {
                        textEditor.removeFocus();
                    }

                    creating = false;
                    // History is recorded only when a shape is finished, not when it is started.
                    canvas.addToHistory();
                    CoordinatePanel.clearLabels();
                }
            }
            else if (activeShape.getClass() == textTemplate.getClass() && creating)
            {
                setFocusable(false);
                
                textEditor = (Text) activeShape;
                textEditor.removeFocus();

                creating = false;
            }
            else if(!creating)
            {
                activeShape = activeShape.createNew();
                canvas.add(activeShape);

                int x = e.getX();
                int y = e.getY();
                Point p = new Point(x, y);

                if (snapToGrid)
                    p = snapToGridPoint(p);

                // Start and end are the same snapped point, so the shape has zero size until
                // mouseMoved moves its end.
                activeShape.setStart((int) p.getX(), (int) p.getY());
                activeShape.setEnd((int) p.getX(), (int) p.getY());

                creating = true;
            }
            else
            {
                // Second click: with creating false, mouseMoved stops moving this shape's end.
                creating = false;
                canvas.addToHistory();
                CoordinatePanel.clearLabels();
            }
        }

        //**************************************************************************************
        // This section of the code is taken if we are in edit mode. Here we have controls for
        // selecting, moving and resizing shapes.  The first click of a detected edit event
        // selects a shape as indicated by the appearance of control points, and the second
        // click unselects it.
        //**************************************************************************************
        if (editMode && hovering && !creating)
        {
            // In edit mode creating means "a shape is selected". It is read after the drawing
            // block above, which may already have changed it.
            if (selectedShape != null)
            {
                selectedShape.setEditMode(true);
                creating = true;
                setCursor(cursors[1]);
                StylePanel.enableApply();
            }
        }
        else if (editMode && hovering && creating)
        {
            // While a shape is selected, mouseMoved does not touch hovering, so hovering keeps the
            // value it had when the shape was selected.
            selectedShape.setEditMode(false);
            creating = false;
            CoordinatePanel.clearLabels();
            setCursor(cursors[14]);
            StylePanel.disableApply();

            selectedShape = null;
            TransformPanel.reset();
            showSnapMarker = false;
            repaint();
        }
    }


    public void mouseEntered(MouseEvent e)
    {
        if (editMode)
            setCursor(cursors[14]);
        else if (activeShape != null)
            setCursor(cursors[10]);
    }


    public void mouseExited(MouseEvent e)
    {
        if (editMode || activeShape != null)
            setCursor(cursors[0]);
    }


    public void mousePressed(MouseEvent e)
    {
    }


    public void mouseReleased(MouseEvent e)
    {
        // One history entry per drag, taken on release. Swing delivers the release before the
        // click, so the release that precedes a deselecting click also adds an entry.
        if (editMode && hovering && creating)
        {
            setCursor(cursors[14]);
            dragStarted = false;
            Localizer.debugLog("Mouse release add to history");
            canvas.addToHistory();
        }
    }


    public void mouseDragged(MouseEvent e)
    {
        if (editMode && hovering && creating)
        {
            // Any drag of a selected shape marks the canvas unsaved.
            canvas.setSaved(false);
            Point p = e.getPoint();

            if (snapToGrid)
            {
                if (snapToGrid)
                    snapPoint = snapToGridPoint(p);

                CoordinatePanel.updateCoordinates(snapPoint);
                showSnapMarker = true;
                repaint();
            }
            else
            {
                CoordinatePanel.updateCoordinates(p);
            }

            // The drag start is recorded once per drag, and dragStarted is reset in mouseReleased.
            // Snapping is idempotent: a point already on the grid snaps to itself. For example,
            // (20,30) stays (20,30), so the repeated snap below returns the same point.
            if (!dragStarted)
            {
                dragStarted = true;

                if (snapToGrid)
                    p = snapToGridPoint(p);

                selectedShape.setDragStartPoint((int) p.getX(), (int) p.getY());
            }

            if (snapToGrid)
                p = snapToGridPoint(p);

            selectedShape.doEdit((int) p.getX(), (int) p.getY());

            repaint();
        }
    }


    public void mouseMoved(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();
        Point p = e.getPoint();

        //****************************************************************************************
        // Here we continuously update the location displayed at the bottom of the screen
        //****************************************************************************************
        if (activeShape != null)
        {
            // snapPoint has to be set before showSnapMarker is turned on, because paintComponent
            // reads it whenever the marker is shown.
            if (snapToGrid)
            {
                if (snapToGrid)
                    snapPoint = snapToGridPoint(p);

                CoordinatePanel.updateCoordinates(snapPoint);
                showSnapMarker = true;
                repaint();
            }
            else
            {
                CoordinatePanel.updateCoordinates(p);
            }
        }

        //**********************************************************************
        // Here we are updating the current shape using mouse movements if
        // we are in a creating mode which is indicated by the creating
        // boolean.  We are also making sure we within a drawing mode.
        //**********************************************************************
        if (activeShape != null && creating)
        {
            if (snapToGrid)
                p = snapToGridPoint(p);

            activeShape.setEnd((int) p.getX(), (int) p.getY());

            repaint();
        }

        //***********************************************************
        // Here we are detecting and highlighting a hovered shape
        // as well as setting the appropraty cursor
        //***********************************************************
        if (editMode && !creating)
        {
            // Shapes are tested in editableShapes order, which is the reverse of drawing order, so
            // the topmost shape under the mouse wins.
            CoordinatePanel.updateCoordinates(p);

            //******************************************************************
            // In this block of code we turn off edit mode for all shapes
            // so that when mouse mouse moves over a new shape, the previous
            // shape will have it edit markers removed.
            //******************************************************************
            for (int i = 0; i < editableShapes.length; i++)
                editableShapes[i].setEditMode(false);

            //*********************************************************************************
            // In this block of code we detect which shape (if any) the mouse is currently
            // hovering over and set its edit mode and thus place the edit markers around it.
            //*********************************************************************************
            for (int i = 0; i < editableShapes.length; i++)
            {
                // All markers were cleared above, so at most one shape shows markers after this
                // loop. If nothing is hit, hovering ends false and selectedShape ends null. An
                // empty array leaves both unchanged.
                selectedShape = editableShapes[i];

                if (selectedShape.detectHover(x, y))
                {
                    selectedShape.setEditMode(true);
                    hovering = true;
                    break;
                }
                else
                {
                    CoordinatePanel.clearLabels();
                    hovering = false;
                    selectedShape = null;
                }
            }

            repaint();
        }
        else if (editMode && creating)
        {
            CoordinatePanel.updateCoordinates(p);

            // detectEditHover result: -1 gives the edit cursor, 1 gives the move cursor, and any
            // other value gives the resize cursor.
            int cursor = selectedShape.detectEditHover(x, y);

            if (cursor == -1)
                setCursor(cursors[14]);
            else if (cursor == 1)
                setCursor(cursors[1]);
            else
                setCursor(cursors[15]);
        }
    }


    public void setActiveShape(Shapes s)
    {
        activeShape = s;
    }


    // Paint directly without clearing the background first
    public void update(Graphics g)
    {
        paint(g);
    }


    // Draw the grid, the snap marker and all shapes on the canvas panel
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // Draw a grid on the canvas
        Graphics2D g2 = (Graphics2D) g;
        // Grid lines every 10 pixels, the same spacing snapToGridPoint uses, sized to the canvas
        // rather than the panel.
        g2.setColor(Color.LIGHT_GRAY);

        for (int y = 10; y < canvas.getHeight(); y += 10)
            g2.drawLine(0, y, canvas.getWidth(), y);

        for (int x = 10; x < canvas.getWidth(); x += 10)
            g2.drawLine(x, 0, x, canvas.getHeight());

        // Draw a small circle that shows the snap to grid point
        if (snapToGrid)
        {
            if (showSnapMarker)
            {
                g2.setColor(Color.RED);
                // Marker: a 10-pixel red disc with a 4-pixel green centre, both centred on
                // snapPoint.
                g2.fillOval((int) snapPoint.getX() - 5,
                            (int) snapPoint.getY() - 5, 10, 10);

                g2.setColor(Color.GREEN);
                g2.fillOval((int) snapPoint.getX() - 2,
                            (int) snapPoint.getY() - 2, 4, 4);
            }
        }

        // Draw all shapes on the canvas
        for (Shapes s : (Vector<Shapes>) canvas.getCanvas())
            s.draw(g2, this);
    }


    /**
     * Renders at canvas size onto an opaque white RGB image, with the grid only when forPdf is
     * true. Each shape is in save mode only for its own draw call and is switched back right
     * after.
     */
    public BufferedImage renderToImage(boolean forPdf)
    {
        int w = canvas.getWidth();
        int h = canvas.getHeight();

        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D color = image.createGraphics();
        color.setColor(Color.WHITE);
        color.fillRect(0, 0, w, h);

        // Draw a grid on the canvas
        if (forPdf)
        {
            Graphics2D g2 = color;
            g2.setColor(Color.LIGHT_GRAY);

            for (int y = 10; y < canvas.getHeight(); y += 10)
                g2.drawLine(0, y, canvas.getWidth(), y);

            for (int x = 10; x < canvas.getWidth(); x += 10)
                g2.drawLine(x, 0, x, canvas.getHeight());
        }

        Graphics2D g2 = color;

        for (Shapes s : (Vector<Shapes>) canvas.getCanvas())
        {
            s.setSaveMode(true);
            s.draw(g2, this);
            s.setSaveMode(false);
        }

        return(image);
    }


    // Returns the grid corner (10 pixel grid) nearest to the given point
    private Point snapToGridPoint(Point p)
    {
        // Example: (23,37) gives the candidates (20,30), (30,30), (20,40) and (30,40). The nearest
        // is (20,40), at a distance of about 4.24. Ties go to the earlier candidate, so (25,25)
        // snaps to (20,20).
        Point pSnap;

        int x = (int) p.getX();
        int y = (int) p.getY();

        Point p1 = new Point((x / 10) * 10, (y / 10) * 10);
        Point p2 = new Point((x / 10) * 10 + 10, (y / 10) * 10);
        Point p3 = new Point((x / 10) * 10, (y / 10) * 10 + 10);
        Point p4 = new Point((x / 10) * 10 + 10, (y / 10) * 10 + 10);

        double d1 = p.distance(p1);
        double d2 = p.distance(p2);
        double d3 = p.distance(p3);
        double d4 = p.distance(p4);

        if (d1 <= d2 && d1 <= d3 && d1 <= d4)
            pSnap = p1;
        else if (d2 <= d1 && d2 <= d3 && d2 <= d4)
            pSnap = p2;
        else if (d3 <= d1 && d3 <= d2 && d3 <= d4)
            pSnap = p3;
        else
            pSnap = p4;

        return (pSnap);
    }


    public Shapes getSelectedShape()
    {
        return(selectedShape);
    }


    public void deleteSelected()
    {
        // Removes the shape from the canvas and, for text, from this panel's components too. Then
        // it rebuilds editableShapes so hover tests no longer see it.
        if (selectedShape != null)
        {
            canvas.remove(selectedShape);
            if (selectedShape instanceof Text)
                remove((Text) selectedShape);
            creating = false;
            CoordinatePanel.clearLabels();
            setCursor(cursors[14]);
            StylePanel.disableApply();
            showSnapMarker = false;
            hovering = false;
            selectedShape = null;

            if (editMode)
                setEditMode2(true);

            repaint();
        }
    }
    
    
    public void removeFocusedText()
    {
        // Same clean-up for the focused text field. Clearing currentFocus stops mouseClicked from
        // calling removeFocus on a removed field.
        if (Text.currentFocus != null)
        {
                canvas.remove(Text.currentFocus);
                remove(Text.currentFocus);
                Text.currentFocus = null;
                if (editMode)
                    setEditMode2(true);
        }
    }
}
