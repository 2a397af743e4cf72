/*
 * Button showing the fill style and colours for new shapes. A click opens a modal
 * FillChooserDialog preloaded with the current values and copies the dialog's result back, unless
 * the dialog reports -1. paintComponent draws a preview: a vertical gradient for style 3, a
 * horizontal one for style 2, a solid fill for other nonzero styles, and a gray diagonal for style
 * 0.
 */
package obnolin.layout.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Shows the current fill of new shapes; a click opens the fill dialog
 * (style 0 none, 1 solid, 2 horizontal gradient, 3 vertical gradient).
 */
public class FillChooser extends JButton implements ActionListener {

    /**
     * Style 0 with both colours null is the no-fill state, also restored by reset.
     */
    int fillStyle = 0;
    Color fillColor1 = null;
    Color fillColor2 = null;

    public FillChooser() {
        setPreferredSize(new Dimension(30, 20));
        setToolTipText("Choose Fill");
        addActionListener(this);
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

    public void reset() {
        fillStyle = 0;
        fillColor1 = null;
        fillColor2 = null;
        repaint();
    }

    public void actionPerformed(ActionEvent e) {
        FillChooserDialog dialog = new FillChooserDialog(fillStyle, fillColor1, fillColor2);
        // Modal, so setVisible blocks until the dialog closes and its result can be read on the
        // next line.
        dialog.setModal(true);
        dialog.setVisible(true);
        // A style index of -1 means no choice was made, and the current fill is kept.
        if (dialog.getStyleIndex() != -1) {
            fillStyle = dialog.getStyleIndex();
            fillColor1 = dialog.getColor1();
            fillColor2 = dialog.getColor2();
            repaint();
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth() - 10;
        int h = getHeight() - 10;
        Graphics2D g2 = (Graphics2D) g;
        if (fillStyle != 0) {
            if (fillStyle == 3) {
                // Vertical gradient from colour 1 at the top to colour 2 at the bottom of the
                // swatch.
                g2.setPaint(new GradientPaint(5, 5, fillColor1, 5, 5 + h, fillColor2));
            } else if (fillStyle == 2) {
                // Horizontal gradient from colour 1 at the left to colour 2 at the right.
                g2.setPaint(new GradientPaint(5, 5, fillColor1, 5 + w, 5, fillColor2));
            } else {
                g2.setPaint(fillColor1);
            }
            g2.fillRect(5, 5, w, h);
        } else {
            g2.setColor(Color.GRAY);
            // Style 0 shows a gray diagonal from bottom left to top right to mean no fill.
            g2.drawLine(5, 5 + h, 5 + w, 5);
        }
        g2.setColor(Color.GRAY);
        g2.drawRect(5, 5, w - 1, h - 1);
    }
}
