/*
 * On a double click over a SelectionPanel's list, opens the clicked row for editing through
 * HomeInspectorPanel.editListItem, with a fresh combo box list and key presses routed to the
 * panel.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

//Double click on a material edits it in the comment editor
class RowEditMouseAdapter extends MouseAdapter {

	final SelectionPanel sp;

	RowEditMouseAdapter(SelectionPanel sp) {
		this.sp = sp;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int index = sp.list.locationToIndex(e.getPoint());
		// locationToIndex gives -1 only for an empty list, so single clicks and empty lists are
		// ignored.
		if (e.getClickCount() != 2 || index < 0) {
			return;
		}
		sp.comboBoxes = new ArrayList();
		HomeInspectorPanel.editListItem(sp.list, sp.materialTypes, index, sp.comboBoxes, new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent ke) {
				sp.handleKeyPressed(ke);
			}
		});
	}
}
