/*
 * Renders a FontInfo table cell as a label showing the font's name in that font's family, style
 * and colour on a white background. The size is 20 when MainFrame.largeIcons is set and 12
 * otherwise. The same label instance is reconfigured and returned for every cell.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a FontInfo cell in its own font and color.
 * 
 * 
 */
public class FontInfoCellRenderer extends JLabel implements TableCellRenderer {
    public FontInfoCellRenderer(final boolean isBordered) {
        // A JLabel is transparent by default, so without this the white background set for each
        // cell would not be painted.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(final JTable table,
                                                   final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        final FontInfo fontInfo = (FontInfo) value;

        Font curFont;

        if (MainFrame.largeIcons) {
            curFont = new Font(fontInfo.getFontFamilyName(), fontInfo
                    .getFontStyle(), 20);
        } else {

            curFont = new Font(fontInfo.getFontFamilyName(), fontInfo
                    .getFontStyle(), 12);
        }

        setText(fontInfo.getName());
        setFont(curFont);
        setForeground(fontInfo.getFontColor());
        setBackground(Color.WHITE);

        setToolTipText("Section font size, color and type");

        return this;
    }

}
