package com.obnolin.reportdesigner.border;

import com.obnolin.reportdesigner.objects.AlignmentEnum;
import com.obnolin.reportdesigner.objects.DesignerObjects;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;
import com.obnolin.reportdesigner.objects.TextsGeneric;

import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Preview of the cover page in the designer: draws the design objects over the cover stationery and
 * lets the user select an object (click) and move it (drag). Positions are on a grid of 74 columns
 * by 96 rows.
 */
public class DesignCanvas extends JPanel implements MouseListener, MouseMotionListener {

    /**
     * The object selected on the canvas or in the layer list.
     */
    DesignerObjects selectedObject;

    ReportDesignerBean design;

    final TemplateDesignerDialog dialog;

    /**
     * Distance in grid cells from the mouse to the position of the object being dragged.
     */
    private int grabColumn, grabRow;

    private BufferedImage stationery;
    private long stationeryTime;

    public DesignCanvas(ReportDesignerBean design, TemplateDesignerDialog dialog) {
        this.design = design;
        this.dialog = dialog;
        setBackground(Color.WHITE);
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    /**
     * Clears the selection, which may belong to the previous design, and gives the inspector name
     * the current canvas size.
     */
    public void setDesign(ReportDesignerBean design) {
        this.design = design;
        selectedObject = null;
        if (design.getInspNameTxt() != null) {
            design.getInspNameTxt().refreshCanvasSize(getWidth(), getHeight());
        }
        repaint();
    }

    /**
     * Vertical grid position that places an object in the middle or at the bottom of the page.
     * @param objHeight  height of the object in pixels
     * @param middle  true for the middle, false for the bottom
     */
    int edgeCoordinate(int objHeight, boolean middle) {
        // The result is a row of the 96-row grid, rounded down. A 960-pixel canvas and a 160-pixel
        // object give 800 / 2 * 96 / 960 = 40 for the middle and 800 * 96 / 960 = 80 for the
        // bottom.
        if (middle) {
            return (getHeight() - objHeight) / 2 * 96 / getHeight();
        }
        return (getHeight() - objHeight) * 96 / getHeight();
    }

    /**
     * Horizontal grid position that places the selected object at the left, centre or right of the page.
     * The position of a text is its anchor, which follows the text's own alignment.
     * @param objWidth  width of the object in pixels
     * @param target  where to place it
     */
    int alignCoordinate(int objWidth, AlignmentEnum target) {
        int left = 0;
        if (target == AlignmentEnum.ALIGN_CENTER) {
            left = (getWidth() - objWidth) / 2;
        } else if (target == AlignmentEnum.ALIGN_RIGHT) {
            left = getWidth() - objWidth;
        }
        // The alignment used is that of selectedObject, not of whatever object the width was
        // measured from.
        if (selectedObject instanceof TextsGeneric) {
            switch (((TextsGeneric) selectedObject).getAlignment()) {
                case ALIGN_CENTER:
                    left += objWidth / 2;
                    break;
                case ALIGN_RIGHT:
                    left += objWidth;
                    break;
                default:
                    break;
            }
        }
        // Canvas 740, object 100, centred text placed at the centre: 320 + 50 = 370, which is
        // column 370 * 74 / 740 = 37.
        return left * 74 / getWidth();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Draws on a copy of the Graphics, disposed at the end, so settings changed by the objects
        // don't reach the rest of the Swing painting.
        Graphics2D g2d = (Graphics2D) g.create();
        if (!MainFrame.templateInfo.getCoverStationeryPath().equals("")) {
            File thumbnail = new File(Main.tempDirectory + "/~CoverPageStationeryThumbnail.jpg");
            if (thumbnail.exists()) {
                // The thumbnail is read again only when its modification time changes. If reading
                // fails, the last image read is still drawn.
                if (stationery == null || stationeryTime != thumbnail.lastModified()) {
                    try {
                        stationery = ImageIO.read(thumbnail);
                        stationeryTime = thumbnail.lastModified();
                    } catch (Exception e) {
                        Localizer.debugLog("Error reading stationery thumbnail...");
                    }
                }
                if (stationery != null) {
                    g2d.drawImage(stationery, 0, 0, getWidth(), getHeight(), this);
                }
            }
        }
        // The list is drawn from its end, so index 0 ends up on top; the inspector name is drawn
        // after all of them.
        for (int i = design.getObjectsList().size() - 1; i >= 0; i--) {
            ((DesignerObjects) design.getObjectsList().get(i)).draw(g2d, this);
        }
        if (design.getInspNameTxt() != null) {
            design.getInspNameTxt().draw(g2d, this);
        }
        g2d.dispose();
    }

    /**
     * The objects from the topmost down: the inspector name is drawn last, then the layers.
     */
    private ArrayList<DesignerObjects> objectsTopFirst() {
        // This is the drawing order reversed, so hit tests try the object shown on top first.
        ArrayList<DesignerObjects> objects = new ArrayList<DesignerObjects>();
        if (design.getInspNameTxt() != null) {
            objects.add(design.getInspNameTxt());
        }
        objects.addAll(design.getObjectsList());
        return objects;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Only the first object under the pointer keeps its hover; every other object is reset.
        boolean found = false;
        for (DesignerObjects object : objectsTopFirst()) {
            if (!found && object.detectHover(e.getX(), e.getY())) {
                found = true;
            } else {
                object.resetHover();
            }
        }
        repaint();
    }

    @Override
    public void mousePressed(MouseEvent e) {
        selectedObject = null;
        // The topmost object hit becomes the selection; every other object loses its click state.
        for (DesignerObjects object : objectsTopFirst()) {
            if (selectedObject == null && object.detectClick(e.getX(), e.getY())) {
                selectedObject = object;
            } else {
                object.resetClick();
            }
        }
        if (selectedObject != null) {
            // This is the grid offset between the object and the pointer, so a drag keeps the
            // object where it was grabbed. An object at column 10 clicked at column 12 gives -2.
            grabColumn = selectedObject.getHorizontalPosition() - e.getX() * 74 / getWidth();
            grabRow = selectedObject.getVerticalPosition() - e.getY() * 96 / getHeight();
        }
        dialog.refreshCanvas();
        repaint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (selectedObject != null) {
            // The target is the grid cell under the pointer plus the grab offset, in whole cells.
            selectedObject.moveToSnap(e.getX() * 74 / getWidth() + grabColumn,
                    e.getY() * 96 / getHeight() + grabRow);
            repaint();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
