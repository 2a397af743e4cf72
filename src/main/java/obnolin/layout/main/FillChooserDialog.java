/*
 * Lets the user pick a fill style (combo index 0 none, 1 solid, 2 horizontal gradient, 3 vertical
 * gradient) and up to two colours with alpha, and hands them back through the getters once the
 * dialog is disposed. The two-argument constructor preloads the controls from an existing fill.
 * Every change of the style combo goes through actionPerformed, which enables only the colour and
 * transparency controls that style uses. OK turns the combo and spinner selections into Color
 * objects by indexing ArrowSettings.colors with the colour combo's position. Cancel sets the
 * results to null and -1 so the caller can tell nothing was chosen.
 */
package obnolin.layout.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

class FillChooserDialog extends JDialog implements ActionListener
{
    /**
     * Results read by getColor1 and getColor2 after the dialog closes; both are null after Cancel.
     */
    Color           firstColor         = null;
    Color           secondColor        = null;

    /**
     * Fill style as a style-combo index from 0 to 3, or -1 after Cancel.
     */
    int             styleIndex;

    JButton         okButton;
    JButton         cancelButton;

    JComboBox       color1Combo;
    JComboBox       color2Combo;
    JComboBox       styleCombo;
    JSpinner        transparency1Spinner;
    JSpinner        transparency2Spinner;
    SpinnerNumberModel transparencyModel1;
    SpinnerNumberModel transparencyModel2;

    ImageIcon[]     colorIcons;
    ImageIcon[]     styleIcons;


    FillChooserDialog()
    {
        setTitle("Choose Fill Color/Texture/Gradient");

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        // Sizes the dialog from the screen and centres it; on a 1920×1080 screen this gives
        // 800×432 placed at (560, 324).
        setSize((int)(d.width/2.4), (int)(d.height/2.5));
        setResizable(false);
        setLocation((d.width - getWidth())/2, (d.height - getHeight())/2);

        // Index 0 is the "none" entry; every other index is matched by position against
        // ArrowSettings.colors when a colour is read or preloaded, so this order must stay in step
        // with that array.
        colorIcons = new ImageIcon[8];
        colorIcons[0] = new ImageIcon(getClass().getResource("/icons/fill/none.png"));
        colorIcons[1] = new ImageIcon(getClass().getResource("/icons/fill/white.png"));
        colorIcons[2] = new ImageIcon(getClass().getResource("/icons/fill/black.png"));
        colorIcons[3] = new ImageIcon(getClass().getResource("/icons/fill/gray1.png"));
        colorIcons[4] = new ImageIcon(getClass().getResource("/icons/fill/gray2.png"));
        colorIcons[5] = new ImageIcon(getClass().getResource("/icons/fill/red.png"));
        colorIcons[7] = new ImageIcon(getClass().getResource("/icons/fill/blue.png"));
        colorIcons[6] = new ImageIcon(getClass().getResource("/icons/fill/green.png"));

        styleIcons = new ImageIcon[4];

        styleIcons[0] = new ImageIcon(getClass().getResource("/icons/fill/nofill.png"));
        styleIcons[1] = new ImageIcon(getClass().getResource("/icons/fill/solid.png"));
        styleIcons[2] = new ImageIcon(getClass().getResource("/icons/fill/horizontal.png"));
        styleIcons[3] = new ImageIcon(getClass().getResource("/icons/fill/vertical.png"));

        // Color combo
        color1Combo = new JComboBox(colorIcons);
        // Both colour combos share one icon array and start disabled, as do both spinners, until a
        // style that uses them is chosen.
        color2Combo = new JComboBox(colorIcons);
        color1Combo.setEnabled(false);
        color2Combo.setEnabled(false);

        // Spinner values are alpha components, from 0 (fully transparent) to 255 (opaque),
        // starting at 255.
        transparencyModel1 = new SpinnerNumberModel(255, 0, 255, 1);
        transparencyModel2 = new SpinnerNumberModel(255, 0, 255, 1);
        transparency1Spinner = new JSpinner(transparencyModel1);
        transparency2Spinner = new JSpinner(transparencyModel2);
        transparency1Spinner.setEnabled(false);
        transparency2Spinner.setEnabled(false);

        styleCombo = new JComboBox(styleIcons);
        // Only the style combo and the two buttons report to actionPerformed; the colour combos
        // and spinners are read only when OK is pressed.
        styleCombo.addActionListener(this);

        JPanel p = new JPanel();
        Border etched = BorderFactory.createEtchedBorder();
        p.setBorder(BorderFactory.createTitledBorder(etched, "Fill Color"));

        JPanel t1 = new JPanel();
        JPanel t2 = new JPanel();

        t1.add(new JLabel("Color 1"));
        t1.add(color1Combo);
        t1.add(new JPanel());
        t1.add(new JLabel("Transparency"));
        t1.add(transparency1Spinner);

        t2.add(new JLabel("Color 2"));
        t2.add(color2Combo);
        t2.add(new JPanel());
        t2.add(new JLabel("Transparency"));
        t2.add(transparency2Spinner);

        p.add(t1);
        p.add(t2);

        // Style panel
        JPanel p2 = new JPanel();
        p2.setBorder(BorderFactory.createTitledBorder(etched, "Fill Style"));
        p2.add(styleCombo);

        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        JPanel p3 = new JPanel();
        p3.add(okButton);
        p3.add(cancelButton);

        add(p, BorderLayout.CENTER);
        add(p2, BorderLayout.NORTH);
        add(p3, BorderLayout.SOUTH);
    }


    FillChooserDialog(int _styleIndex, Color _color1, Color _color2)
    {
        this();

        styleIndex  = _styleIndex;
        firstColor  = _color1;
        secondColor = _color2;

        // Selecting the style fires an action event, so actionPerformed enables the matching
        // controls and, for styles 0 and 1, resets colour 2 (and for style 0 also colour 1) along
        // with their spinners; the colours are loaded only after this so that reset does not
        // overwrite them.
        styleCombo.setSelectedIndex(styleIndex);

        if (_color1 != null)
        {
            // Keeps only the RGB part, because palette entries are compared without transparency.
            Color black = new Color(_color1.getRed(),
                                    _color1.getGreen(),
                                    _color1.getBlue() );

            // Transparent black, Color(0,0,0,0), is the value OK stores for "none", so it maps
            // back to combo index 0; black with any other alpha, for example 128, is looked up in
            // the palette instead.
            if (black.equals(Color.BLACK) && _color1.getAlpha() == 0)
            {
                color1Combo.setSelectedIndex(0);
            }
            else
            {
                transparency1Spinner.setValue(_color1.getAlpha());
    
                // If several palette entries match, the last one wins; if none matches, the combo
                // keeps its current selection, although the spinner has already taken the alpha.
                for (int i = 0; i < ArrowSettings.colors.length; i++)
                    if (black.equals(ArrowSettings.colors[i]))
                        color1Combo.setSelectedIndex(i);
            }
        }

        if (_color2 != null)
        {
            Color black = new Color(_color2.getRed(),
                                    _color2.getGreen(),
                                    _color2.getBlue() );

            if (black.equals(Color.BLACK) && _color2.getAlpha() == 0)
            {
                color2Combo.setSelectedIndex(0);
            }
            else
            {
                transparency2Spinner.setValue(_color2.getAlpha());
    
                for (int i = 0; i < ArrowSettings.colors.length; i++)
                    if (black.equals(ArrowSettings.colors[i]))
                        color2Combo.setSelectedIndex(i);
            }
        }
    }


    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == okButton)
        {
            // Reads the style from the combo, so styleIndex changes only when OK is pressed.
            styleIndex = styleCombo.getSelectedIndex();

            int ci1 = color1Combo.getSelectedIndex();
            int ci2 = color2Combo.getSelectedIndex();

            // Index 0 yields transparent black, the same value the constructor recognises as
            // "none".
            if (ci1 == 0)
            {
                firstColor = new Color(0, 0, 0, 0);
            }
            else
            {
                firstColor = ArrowSettings.colors[ci1];
                // Rebuilds the palette colour with the spinner's alpha; palette red with the
                // spinner at 128, for example, gives red at alpha 128.
                firstColor = new Color(firstColor.getRed(),
                                       firstColor.getGreen(),
                                       firstColor.getBlue(),
                                       (int) transparency1Spinner.getValue());
            }

            if (ci2 == 0)
            {
                secondColor = new Color(0, 0, 0, 0);
            }
            else
            {
                secondColor = ArrowSettings.colors[ci2];
                secondColor = new Color(secondColor.getRed(),
                                        secondColor.getGreen(),
                                        secondColor.getBlue(),
                                        (int) transparency2Spinner.getValue());
            }

            dispose();
        }
        else if (source == cancelButton)
        {
            // Null colours and style -1 tell the caller that the dialog was cancelled.
            firstColor = null;
            secondColor = null;
            styleIndex = -1;

            dispose();
        }
        else if (source == styleCombo)
        {
            // This local hides the field, so changing the style here does not alter what
            // getStyleIndex returns until OK.
            int styleIndex = styleCombo.getSelectedIndex();

            switch (styleIndex)
            {
                case 0: //No fill color
                    color1Combo.setSelectedIndex(0);
                    color2Combo.setSelectedIndex(0);
                    color1Combo.setEnabled(false);
                    color2Combo.setEnabled(false);
                    transparency1Spinner.setValue(255);
                    transparency2Spinner.setValue(255);
                    transparency1Spinner.setEnabled(false);
                    transparency2Spinner.setEnabled(false);
                    break;

                case 1: //Solid color
                    color1Combo.setEnabled(true);
                    color2Combo.setSelectedIndex(0);
                    color2Combo.setEnabled(false);
                    transparency1Spinner.setEnabled(true);
                    transparency2Spinner.setValue(255);
                    transparency2Spinner.setEnabled(false);
                    break;

                // Both gradient styles use two colours, so every control is enabled and the
                // current selections and alpha values are kept.
                case 3: //Vertical Gradient
                case 2: //Horizontal Gradient
                    color1Combo.setEnabled(true);
                    color2Combo.setEnabled(true);
                    transparency1Spinner.setEnabled(true);
                    transparency2Spinner.setEnabled(true);
                    break;
            }
        }
    }


    public Color getColor1() { return(firstColor); }

    
    public Color getColor2() { return(secondColor); }

    
    public int getStyleIndex() { return(styleIndex); }
}
