/*
 * Panel for the font and colour of text labels. Its widgets are kept in static fields so the
 * static getters getTextFont and getTextColor can read them from anywhere. A TextPanel must
 * therefore be built before those getters are called, and each new one replaces the widgets they
 * read. Reset restores the starting values; Apply gives the current font and colour to
 * Text.currentFocus and resizes it.
 */
package obnolin.layout.main;

import obnolin.layout.shapes.Text;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Font and colour of new text labels; "Apply" gives them to the text being edited.
 */
public class TextPanel extends JPanel implements ActionListener {
    /**
     * Static so the static getters can reach them; each constructor call replaces them.
     */
    static JComboBox fontSelector;
    static JSpinner sizeSpinner;
    static JCheckBox boldBox;
    static JCheckBox italicBox;
    static ColorPicker colorChooser;

    JButton resetButton;
    JButton applyButton;

    /**
     * Kept for the canvas this panel serves; the shown methods do not use it.
     */
    CanvasPanel owner;

    TextPanel(CanvasPanel owner) {
        this.owner = owner;

        fontSelector = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        fontSelector.setSelectedItem("SansSerif");
        // Size starts at 12 and is limited to 6 through 72 in steps of 1.
        sizeSpinner = new JSpinner(new SpinnerNumberModel(12, 6, 72, 1));
        boldBox = new JCheckBox("Bold");
        italicBox = new JCheckBox("Italic");
        colorChooser = new ColorPicker();
        resetButton = new JButton("Reset");
        applyButton = new JButton("Apply");

        setLayout(new GridLayout(0, 1));
        add(new JLabel("Font : "));
        JPanel p = new JPanel();
        p.add(fontSelector);
        add(p);

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(0, 2));
        panel.add(new JLabel("Size : "));
        JPanel p2 = new JPanel();
        p2.add(sizeSpinner);
        panel.add(p2);
        add(panel);

        JPanel panel2 = new JPanel();
        panel2.add(boldBox);
        panel2.add(italicBox);
        add(panel2);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayout(0, 3));
        panel3.add(new JLabel("Color : "));
        panel3.add(colorChooser);
        // Empty third cell so the colour swatch takes only one column's width.
        panel3.add(new JPanel());
        add(panel3);

        resetButton.addActionListener(this);
        applyButton.addActionListener(this);

        JPanel p3 = new JPanel();
        p3.add(applyButton);
        p3.add(resetButton);
        add(p3);
    }

    public static Font getTextFont() {
        // Style flags combine by OR: bold plus italic gives Font.BOLD | Font.ITALIC.
        int style = Font.PLAIN;
        if (boldBox.isSelected()) {
            style |= Font.BOLD;
        }
        if (italicBox.isSelected()) {
            style |= Font.ITALIC;
        }
        // The spinner model was built from ints, so its value is an Integer and the cast holds.
        return new Font((String) fontSelector.getSelectedItem(), style, (Integer) sizeSpinner.getValue());
    }

    public static Color getTextColor() {
        return colorChooser.getColor();
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == resetButton) {
            // Restores the starting values set in the constructor.
            fontSelector.setSelectedItem("SansSerif");
            sizeSpinner.setValue(12);
            boldBox.setSelected(false);
            italicBox.setSelected(false);
            colorChooser.setColor(Color.BLACK);
        } else if (o == applyButton && Text.currentFocus != null) {
            Text.currentFocus.setFont(getTextFont());
            Text.currentFocus.setColor(getTextColor());
            // Resizes the text to its preferred size for the new font, so larger text is not
            // clipped.
            Text.currentFocus.setSize(Text.currentFocus.getPreferredSize());
            // Repaints the parent, which also covers the area the text took before it was resized.
            Text.currentFocus.getParent().repaint();
        }
    }
}
