/*
 * Action listener that passes each event straight to moveListsDown on the InsertEditorPanel given
 * at construction, and holds no other state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialogActionMoveDown implements ActionListener {

	final InsertEditorPanel exportDialog;

	ExportDialogActionMoveDown(final InsertEditorPanel exportDialog) {
		this.exportDialog = exportDialog;
	}

	public void actionPerformed(final ActionEvent actionEvent) {
		exportDialog.moveListsDown(actionEvent);
	}
}
