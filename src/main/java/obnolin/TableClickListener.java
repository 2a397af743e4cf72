/*
 * Handles clicks in the incomplete-sections table. A click in the "take me there" column opens the
 * menu, item and panel named in columns 0 to 2 of that row. The dialog then closes unless
 * keep-open is checked.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class TableClickListener extends MouseAdapter {
	final TabColorDialog dialog;

	TableClickListener(TabColorDialog tabDialog) {
		this.dialog = tabDialog;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		JTable table =(JTable) e.getSource();
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();
        Localizer.debugLog("Clicked Row - " + row + " Column - " + column);
        // Only column 3 acts; clicks in other columns are logged only.
        if (column == 3) {
        	Localizer.debugLog((String)dialog.tableModel.getValueAt(row, 0) + " " + (String)dialog.tableModel.getValueAt(row, 1) + " " + (String)dialog.tableModel.getValueAt(row, 2));
        	MainFrame.templateInfo.openMenu((String)dialog.tableModel.getValueAt(row, 0), (String)dialog.tableModel.getValueAt(row, 1), (String)dialog.tableModel.getValueAt(row, 2), true);               	
        	dialog.closeUnlessKeepOpen();
        }

	}

}
