/*
 * Paints each table cell as a solid swatch of its Color value, framed if asked by a matte border
 * in the table's selection or background colour, with an RGB tooltip. One label instance serves
 * every cell.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a Color cell as a swatch of that color.
 */
public class ColorCellRenderer extends JLabel implements TableCellRenderer {
    /**
     * Both borders are built on first need and then reused, so they keep the table colours read at
     * that moment.
     */
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;

    public ColorCellRenderer(final boolean isBordered) {
        this.isBordered = isBordered;
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(final JTable table,
                                                   final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        // The column must hold Color values. A null value clears the background and skips the
        // tooltip.
        final Color color = (Color) value;
        setBackground(color);
        if (isBordered) {
            if (isSelected) {
                if (selectedBorder == null) {
                    // Two pixels above and below, five at each side.
                    selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }
        if (color != null) {
            // For orange (255, 200, 0) the tooltip reads "RGB value: 255, 200, 0".
            setToolTipText("RGB value: " + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
        }
        return this;
    }

}
