/*
 * Round dial whose needle gives an angle in degrees. A mouse press or drag turns the needle toward
 * the pointer and sends the angle to the owning TransformPanel. setAngle only moves the needle and
 * repaints without calling the owner, so the panel can update the dial without a call coming back
 * to it.
 */
package obnolin.layout.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A dial for the rotation angle of the selected shape (degrees clockwise from 3 o'clock, as the
 * shapes turn). Dragging the needle sets the angle on the transform panel.
 */
public class RotationDial extends JComponent {

    final TransformPanel owner;
    int angle = 0;

    public RotationDial(TransformPanel owner) {
        this.owner = owner;
        setPreferredSize(new Dimension(41, 41));
        setToolTipText("Rotate");
        MouseAdapter adapter = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Press and drag both turn the needle, so a single click also sets the angle.
                turnTo(e.getX(), e.getY());
            }

            public void mouseDragged(MouseEvent e) {
                turnTo(e.getX(), e.getY());
            }
        };
        addMouseListener(adapter);
        addMouseMotionListener(adapter);
    }

    void turnTo(int x, int y) {
        // Screen y grows downward, so atan2 measures clockwise from 3 o'clock: a point straight
        // below the centre gives 90, one to the left gives 180.
        double a = Math.toDegrees(Math.atan2(y - getHeight() / 2.0, x - getWidth() / 2.0));
        // Maps atan2's -180..180 range to 0..359: a point above the centre gives -90, and (-90 +
        // 360) % 360 = 270.
        int degrees = ((int) Math.round(a) + 360) % 360;
        setAngle(degrees);
        owner.setAngle(degrees);
    }

    public void setAngle(int angle) {
        this.angle = angle;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Two pixels smaller than the shorter side, so the outline fits inside the component.
        int size = Math.min(getWidth(), getHeight()) - 2;
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        g2.setColor(Color.WHITE);
        g2.fillOval(cx - size / 2, cy - size / 2, size, size);
        g2.setColor(Color.GRAY);
        g2.drawOval(cx - size / 2, cy - size / 2, size, size);
        double r = Math.toRadians(angle);
        g2.setColor(Color.RED);
        // The needle runs from the centre to the rim at the same clockwise angle that turnTo
        // measures.
        g2.drawLine(cx, cy, cx + (int) (Math.cos(r) * size / 2), cy + (int) (Math.sin(r) * size / 2));
        g2.fillOval(cx - 2, cy - 2, 4, 4);
    }
}
