/*
 * Forwards each Add Comment button press to the owning insert editor panel's addComment method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddCommentListener implements ActionListener {

    final InsertEditorPanel insertPanel;

    AddCommentListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void actionPerformed(ActionEvent evt) {
        insertPanel.addComment(evt);
    }
}
