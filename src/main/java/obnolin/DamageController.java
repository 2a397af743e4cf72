/*
 * Opens the comment editor for the list entry under a double click, starting a fresh selection
 * list for each edit.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

//Double click on an available comment edits it in the comment editor
class DamageController extends MouseAdapter {

	final DamagePanel panel;

	DamageController(DamagePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int index = panel.damageStatusList.locationToIndex(e.getPoint());
		// locationToIndex gives -1 when the list is empty. That case and any click count other
		// than two are ignored.
		if (e.getClickCount() != 2 || index < 0) {
			return;
		}
		panel.selectCommentArray = new ArrayList<PositionedComponent>();
		HomeInspectorPanel.editListItem(panel.damageStatusList, panel.damageStatusVector, index, panel.selectCommentArray, new DamageTextKeyAdapter(this));
	}
}
