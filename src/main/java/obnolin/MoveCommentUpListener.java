/*
 * Forwards each Move Up press on the comment toolbar to the panel's moveCommentsUp method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveCommentUpListener implements ActionListener {

    final InsertEditorPanel insertPanel;

    MoveCommentUpListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void actionPerformed(ActionEvent evt) {
        insertPanel.moveCommentsUp(evt);
    }
}
