/*
 * Renders each list or combo entry, which must be a Color, as a blank swatch filled with that
 * color.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ColorComboRenderer extends JLabel implements ListCellRenderer {

    final HomeInspectorPanel panel;

    public ColorComboRenderer(final HomeInspectorPanel panel) {
        super();
        this.panel = panel;



        setOpaque(true);

    }

    /**
     * Left empty so that no caller can change the swatch; the background changes only through
     * setCellBackground, which calls JLabel's own setter.
     */
    public void setBackground(Color color) {
    }

    public void setCellBackground(Color color) {
        super.setBackground(color);
    }

    public Component getListCellRendererComponent(JList list, Object obj, int i, boolean flag, boolean flag2) {
        // A single space gives the label a text line's height even though nothing shows; a
        // non-Color item makes the casts below throw ClassCastException.
        setText(" ");
        setCellBackground((Color) obj);
        setForeground((Color) obj);
        return this;
    }
}
