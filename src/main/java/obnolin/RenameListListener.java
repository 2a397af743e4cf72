/*
 * Forwards each Rename List button press to the panel's renameList method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameListListener implements ActionListener {

    final InsertEditorPanel insertPanel;

    RenameListListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void actionPerformed(ActionEvent evt) {
        insertPanel.renameList(evt);
    }
}
