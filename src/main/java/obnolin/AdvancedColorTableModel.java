package obnolin;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

/**
 * TABLE MODEL
 * The advanced colors of the template (hex strings); a comment marked ||n|| is
 * printed in color n. Color 0 (black) is the default and is not edited.
 */
class AdvancedColorTableModel extends AbstractTableModel {
    final AdvancedColorsPanel panel;

    AdvancedColorTableModel(AdvancedColorsPanel panel) {
        this.panel = panel;
    }

    public int getColumnCount() {
        return 2;
    }

    public int getRowCount() {
        return MainFrame.templateInfo.getAdvancedColors().size();
    }

    public Class getColumnClass(int col) {
        // The class is taken from row 0, so the list needs at least one color (black).
        return getValueAt(0, col).getClass();
    }

    public String getColumnName(int col) {
        if (col == 0) {
            return "Number";
        }
        return "Color";
    }

    public boolean isCellEditable(int row, int col) {
        // Row 0 is black, the default color, and stays fixed. Only the color column can be edited.
        return col == 1 && row > 0;
    }

    public Object getValueAt(int row, int col) {
        if (col == 0) {
            return new Integer(row);
        }
        // Stored as hex strings and turned into Color for the table.
        return Localizer.colorFromHex((String) MainFrame.templateInfo.getAdvancedColors().get(row));
    }

    public void setValueAt(Object val, int row, int col) {
        if (col == 1) {
            // Edited values come back as Color and are stored as hex again.
            MainFrame.templateInfo.getAdvancedColors().set(row, Localizer.toHexString((Color) val));
            fireTableCellUpdated(row, col);
        }
    }
}
