/*
 * Colour swatch button: a click opens JColorChooser on the current colour, and a confirmed choice
 * is stored and repainted as a filled rectangle.
 */
package obnolin.layout.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A colour swatch button; a click opens the colour chooser.
 */
public class ColorPicker extends JButton implements ActionListener {

    /**
     * Starts black until setColor or a chooser pick changes it.
     */
    Color color = Color.BLACK;

    public ColorPicker() {
        setPreferredSize(new Dimension(30, 20));
        setToolTipText("Choose Color");
        addActionListener(this);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color c) {
        color = c;
        repaint();
    }

    public void actionPerformed(ActionEvent e) {
        Color c = JColorChooser.showDialog(this, "Choose Color", color);
        // The chooser gives null when cancelled, leaving the colour unchanged.
        if (c != null) {
            setColor(c);
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Rebuilds the colour from red, green and blue only, so the swatch is drawn opaque even
        // for a translucent colour.
        g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue()));
        g.fillRect(5, 5, getWidth() - 10, getHeight() - 10);
        g.setColor(Color.GRAY);
        // Width minus 11 puts the outline on the fill's last pixel; on a 30-pixel button both span
        // x 5 to 24.
        g.drawRect(5, 5, getWidth() - 11, getHeight() - 11);
    }
}
