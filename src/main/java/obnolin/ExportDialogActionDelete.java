/*
 * Action listener that forwards each event unchanged to deleteList on the InsertEditorPanel passed
 * to its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialogActionDelete implements ActionListener {

	final InsertEditorPanel dialog;

	ExportDialogActionDelete(final InsertEditorPanel dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(final ActionEvent actionEvent) {
		dialog.deleteList(actionEvent);
	}
}
