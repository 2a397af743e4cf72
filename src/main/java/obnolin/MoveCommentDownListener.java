/*
 * Forwards each Move Down press on the comment toolbar to the panel's moveCommentsDown method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveCommentDownListener implements ActionListener {

    final InsertEditorPanel insertPanel;

    MoveCommentDownListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void actionPerformed(ActionEvent evt) {
        insertPanel.moveCommentsDown(evt);
    }
}
