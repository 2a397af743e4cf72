/*
 * Renders cells as the default does, but also uses the text as a tooltip for the first two
 * columns.
 */
package obnolin.glossary;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CustomTableCellRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The cast requires columns 0 and 1 to hold String values.
		if (column == 0 ||column ==1)
		{
			this.setToolTipText((String) value);
		}
		return this;
	}
}
