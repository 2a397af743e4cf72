/*
 * Table model for the incomplete-sections list. It has exactly four columns, and the fourth is
 * typed ImageIcon so it renders as an icon. No cell is editable, so clicks never start an edit. A
 * column index above 3 would overrun both arrays.
 */
package obnolin;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

class IncompleteTableModel extends DefaultTableModel {
	final TabColorDialog dialog;
	Class[] columnClasses = { String.class, String.class, String.class, ImageIcon.class };
	boolean[] editableColumns = { false, false, false, false };
	
	IncompleteTableModel(TabColorDialog tabDialog) {
		this.dialog = tabDialog;
	}
	
	@Override 
	public Class getColumnClass(int column) { return columnClasses[column]; }
	@Override
	public boolean isCellEditable(int row, int col) { return editableColumns[col]; }

}
