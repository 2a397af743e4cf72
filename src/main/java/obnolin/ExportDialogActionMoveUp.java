/*
 * Action listener that hands every event to moveListsUp on the InsertEditorPanel supplied when it
 * was created.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialogActionMoveUp implements ActionListener {

	final InsertEditorPanel dialog;

	ExportDialogActionMoveUp(final InsertEditorPanel dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(final ActionEvent actionEvent) {
		dialog.moveListsUp(actionEvent);
	}
}
