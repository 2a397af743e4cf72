/*
 * Collects the current drawing style: dash pattern, line thickness, colour, alpha and fill. All
 * controls are static, so the static getters read the latest settings without a panel reference,
 * and new shapes use those getters when they are created. Apply copies every setting onto the
 * owner's selected shape and repaints the canvas. Reset only puts the controls back to their
 * defaults. Apply starts disabled, and enableApply and disableApply switch it from outside the
 * class.
 */
package obnolin.layout.main;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class StylePanel extends JPanel implements ActionListener {
    /**
     * These static fields are assigned in the constructor, so the static getters always read from
     * the panel built most recently.
     */
    static JComboBox styleSelector;

    ImageIcon[] styleIcons;

    static ColorPicker colorChooser;
    static FillChooser fillChooser;

    static JSpinner thicknessSpinner;
    static JSpinner transparencySpinner;

    SpinnerNumberModel thicknessModel;
    SpinnerNumberModel transparencyModel;

    static JButton resetButton;
    static JButton applyButton;

    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Each array alternates drawn and gap lengths. The solid pattern's gap of 0 draws a continuous
     * line. The order of the arrays matches styleIcons and the index branches in getStroke.
     */
    public static float[] solidPattern = new float[] {10.0f, 0.0f},
            dotPattern = new float[] {2.0f, 2.0f},
            dashPattern = new float[] {5.0f, 5.0f},
            dashDotPattern = new float[] {5.0f, 5.0f, 2.0f, 5.0f},
            bigDashPattern = new float[] {15.0f, 5.0f},
            bigDashDotPattern = new float[] {15.0f, 5.0f, 5.0f, 5.0f},
            bigDashDotDotPattern = new float[] {15.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};

    CanvasPanel owner;

    StylePanel(CanvasPanel owner) {
        this.owner = owner;
        resetButton = new JButton("Reset");
        applyButton = new JButton("Apply");
        applyButton.setEnabled(false);

        colorChooser = new ColorPicker();
        fillChooser = new FillChooser();

        // Thickness runs from 1 to 50 in steps of 0.25 and is held as a Double. Transparency is
        // the alpha value, from 0 to 255 as an Integer, and starts fully opaque at 255.
        thicknessModel = new SpinnerNumberModel(1.0, 1.0, 50.0, .25);
        transparencyModel = new SpinnerNumberModel(255, 0, 255, 1);

        thicknessSpinner = new JSpinner(thicknessModel);
        transparencySpinner = new JSpinner(transparencyModel);

        // The position of each icon is the index that getStroke maps to a pattern. Reordering the
        // icons without changing getStroke would give shapes the wrong dash.
        styleIcons = new ImageIcon[7];
        styleIcons[0] = new ImageIcon(getClass().getResource("/icons/styles/solid.png"));
        styleIcons[1] = new ImageIcon(getClass().getResource("/icons/styles/dot.png"));
        styleIcons[2] = new ImageIcon(getClass().getResource("/icons/styles/dash.png"));
        styleIcons[3] = new ImageIcon(getClass().getResource("/icons/styles/dashdot.png"));
        styleIcons[4] = new ImageIcon(getClass().getResource("/icons/styles/bigdash.png"));
        styleIcons[5] = new ImageIcon(getClass().getResource("/icons/styles/bigdashdot.png"));
        styleIcons[6] = new ImageIcon(getClass().getResource("/icons/styles/bigdashdotdot.png"));

        styleSelector = new JComboBox(styleIcons);

        // The label is added before the layout change. GridLayout(0, 1) then stacks this label and
        // every later child in a single column.
        add(new JLabel("Style : "));
        setLayout(new GridLayout(0, 1));
        JPanel p = new JPanel();
        p.add(styleSelector);
        add(p);

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(0, 2));
        panel.add(new JLabel("Thickness : "));

        JPanel p2 = new JPanel();
        p2.add(thicknessSpinner);
        panel.add(p2);
        add(panel);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(0, 3));
        panel2.add(new JLabel("Color : "));
        panel2.add(colorChooser);
        panel2.add(new JPanel());
        add(panel2);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new FlowLayout(FlowLayout.CENTER));
        add(new JLabel("Transparency : "));
        panel3.add(transparencySpinner);
        add(panel3);

        JPanel panel4 = new JPanel();
        panel4.add(new JLabel("Fill : "));
        panel4.setLayout(new GridLayout(0, 3));
        panel4.add(fillChooser);
        panel4.add(new JPanel());
        add(panel4);


        resetButton.addActionListener(this);
        applyButton.addActionListener(this);

        JPanel p3 = new JPanel();
        p3.add(applyButton);
        p3.add(resetButton);
        add(p3);
    }



    /**
     * Uses the picker's RGB and takes alpha from the spinner. For example, pure red with
     * transparency 128 gives red at about half opacity.
     */
    public static Color getColor() {
        Color c = colorChooser.getColor();
        // The cast unboxes the model's Integer value.
        int transparency = (int) transparencySpinner.getValue();

        return new Color(c.getRed(), c.getGreen(), c.getBlue(), transparency);
    }

    /**
     * Returns null when nothing is selected in the combo box, because getSelectedIndex is then -1.
     */
    public static Stroke getStroke() {
        // The spinner model was built from double values, so its value is a Double.
        float thickness = ((Double) thicknessSpinner.getValue()).floatValue();
        int styleIndex = styleSelector.getSelectedIndex();

        if (styleIndex == 0) {
            // Only the solid style uses square caps. The dashed styles use butt caps, which keep
            // each dash at its pattern length; square caps would lengthen each dash by half the
            // line width at both ends and shrink the gaps.
            return new Stroke(thickness, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f, solidPattern, 0.0f);
        } else if (styleIndex == 1) {
            return new Stroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dotPattern, 0.0f);
        } else if (styleIndex == 2) {
            return new Stroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dashPattern, 0.0f);
        } else if (styleIndex == 3) {
            return new Stroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dashDotPattern, 0.0f);
        } else if (styleIndex == 4) {
            return new Stroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, bigDashPattern, 0.0f);
        } else if (styleIndex == 5) {
            return new Stroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, bigDashDotPattern, 0.0f);
        } else if (styleIndex == 6) {
            return new Stroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, bigDashDotDotPattern, 0.0f);
        } else {
            return null;
        }
    }

    public static Color getFillColor1() {
        return fillChooser.getFillColor1();
    }

    public static Color getFillColor2() {
        return fillChooser.getFillColor2();
    }

    public static int getFillStyle() {
        return fillChooser.getFillStyle();
    }

    /**
     * Reset changes only the controls and leaves every shape untouched. Apply writes all five
     * settings to the owner's selected shape and then repaints the owner.
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == resetButton) {
            // A Double is passed to match the Double values held by the thickness model.
            thicknessSpinner.setValue(new Double(1.0));
            transparencySpinner.setValue(255);
            styleSelector.setSelectedIndex(0);
            colorChooser.setColor(Color.BLACK);
            fillChooser.reset();

        } else if(o == applyButton) {
            owner.getSelectedShape().setColor(getColor());
            owner.getSelectedShape().setStyle(getStroke());
            owner.getSelectedShape().setFillColor1(getFillColor1());
            owner.getSelectedShape().setFillColor2(getFillColor2());
            owner.getSelectedShape().setFillStyle(getFillStyle());
            owner.repaint();
        }
    }

    public static void enableApply() {
        applyButton.setEnabled(true);
    }

    public static void disableApply() {
        applyButton.setEnabled(false);
    }

    /**
     * Changes which canvas the Apply button updates.
     */
    public void setOwner(CanvasPanel parent) {
        this.owner = parent;
    }
}
