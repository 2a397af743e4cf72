/*
 * Forwards each Delete Comments button press to the panel, which removes the selected comments
 * from the selected insert.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteCommentsListener implements ActionListener {

    final InsertEditorPanel insertPanel;

    DeleteCommentsListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void actionPerformed(ActionEvent evt) {
        insertPanel.deleteComments(evt);
    }
}
