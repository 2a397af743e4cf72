/*
 * Forwards each Add List button press to the insert editor panel, which prompts for a name and
 * creates a new list.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddListListener implements ActionListener {

    final InsertEditorPanel insertPanel;

    AddListListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void actionPerformed(ActionEvent evt) {
        insertPanel.addList(evt);
    }
}
