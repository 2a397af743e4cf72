/*
 * Shows a wrapped tooltip for a hovered comment only when its text is longer than 50 characters.
 */
package obnolin;

import java.awt.event.MouseMotionAdapter;

class CommentHoverListener extends MouseMotionAdapter {

    final InsertEditorPanel insertPanel;

    CommentHoverListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    @Override
    public void mouseMoved(java.awt.event.MouseEvent e) {
        int index = insertPanel.commentList.locationToIndex(e.getPoint());
        // locationToIndex returns -1 only for an empty list; the tip is cleared in that case and
        // for short entries, so no tip appears for them.
        if (index < 0 || insertPanel.commentList.getModel().getElementAt(index).toString().length() <= 50) {
            insertPanel.commentList.setToolTipText("");
        } else {
            insertPanel.commentList.setToolTipText(InsertEditorPanel.wrapHtml(insertPanel.commentList.getModel().getElementAt(index).toString()));
            super.mouseMoved(e);
        }
    }
}
