/*
 * Reloads the panel's insert list from the stored inserts whenever the list is added to a
 * displayed hierarchy; move and removal events are ignored.
 */
package obnolin;

import javax.swing.event.AncestorListener;

class InsertAncestorListener implements AncestorListener {

    final InsertEditorPanel insertPanel;

    InsertAncestorListener(InsertEditorPanel o) {
        insertPanel = o;
    }

    public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
    }

    public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
        insertPanel.reloadInserts(evt);
    }

    public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
    }
}
