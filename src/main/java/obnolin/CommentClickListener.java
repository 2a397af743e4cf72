/*
 * Turns presses on the comment list into double-click detection, and on a double click lets the
 * user rename the comment under the pointer in the selected insert.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.util.Date;

import javax.swing.JOptionPane;

class CommentClickListener extends MouseAdapter {

    final InsertEditorPanel insertPanel;
    /**
     * Time of the press that started the current click pair; it stays null until the first press,
     * which only records the time and the row.
     */
    Date clickTime;
    int clickIndex;

    CommentClickListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    @Override
    public void mousePressed(java.awt.event.MouseEvent evt) {
        if (clickTime == null) {
            clickTime = new Date();
            clickIndex = insertPanel.commentList.locationToIndex(evt.getPoint());
        } else if ((new Date().getTime() - clickTime.getTime() < 600) && clickIndex == insertPanel.commentList.locationToIndex(evt.getPoint())) {
            // Double click event
            int index = insertPanel.commentList.locationToIndex(evt.getPoint());
            // A press counts as a double click only when it lands on the same row as the recorded
            // press within 600 ms; for example, presses at 0 and 450 ms on row 2 qualify, while
            // presses at 0 and 700 ms do not.
            Insert selectedInsert = (Insert) insertPanel.insertList.getSelectedValue();
            if (selectedInsert != null) {
                String oldName = selectedInsert.getInsertCommentAt(index);
                String newName = JOptionPane.showInputDialog(insertPanel.dialogParent, "Update the comment name.", oldName);
                // Cancelling the dialog returns null and leaves the comment unchanged; after an
                // update the list is redrawn from the insert's comments.
                if (newName != null) {
                    selectedInsert.updateCommentAt(index, newName);
                    insertPanel.commentList.setListData(selectedInsert.getInsertArrayComments().toArray());
                }
            } else {
                Localizer.debugLog("selectedInsert was null");
            }
        } else {
            // Regular click event
            clickTime = new Date();
            // Any press that is not a double click starts a new pair from this time and row.
            clickIndex = insertPanel.commentList.locationToIndex(evt.getPoint());
        }
    }
}
