/*
 * Fills the comment list with the comments of whichever insert becomes selected in the insert
 * list.
 */
package obnolin;

import javax.swing.event.ListSelectionListener;

class InsertSelectionListener implements ListSelectionListener {

    final InsertEditorPanel insertPanel;

    InsertSelectionListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        // Skips interim events while a selection is still changing, so the comment list reloads
        // once for each final choice.
        if (e.getValueIsAdjusting()) {
            return;
        }
        Localizer.debugLog("Selected from " + e.getFirstIndex() + " to " + e.getLastIndex());
        if (insertPanel.insertList.getSelectedValue() != null) {
            // Looks the insert up again by its name and shows that stored object's comments; if no
            // insert matches, nothing changes.
            if (Insert.getInsertWithName(((Insert) insertPanel.insertList.getSelectedValue()).getInsertName()) != null) {
                insertPanel.commentList.setListData(Insert.getInsertWithName(((Insert) insertPanel.insertList.getSelectedValue()).getInsertName()).getInsertArrayComments().toArray());
            }
        }
    }
}
