/*
 * Forwards each Sort press on the comment toolbar to the panel's sortComments method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortCommentsListener implements ActionListener {

    final InsertEditorPanel insertPanel;

    SortCommentsListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void actionPerformed(ActionEvent evt) {
        insertPanel.sortComments(evt);
    }
}
