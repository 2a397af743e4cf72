/*
 * Forwards each hierarchy change of the dialog's root panel to makeDialogResizable.
 */
package obnolin;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class ResizeOnHierarchyListener implements HierarchyListener {
	final TabColorDialog dialog;
	
	ResizeOnHierarchyListener(TabColorDialog colorDialog) {
		dialog = colorDialog;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent e) {
		dialog.makeDialogResizable(e);
		
	}

}
