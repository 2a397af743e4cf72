/*
 * Action listener that delegates each event, unchanged, to sortLists on the InsertEditorPanel held
 * in its final field.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialogActionSort implements ActionListener {
    final InsertEditorPanel dialog;

    ExportDialogActionSort(final InsertEditorPanel dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        dialog.sortLists(actionEvent);
    }
}
