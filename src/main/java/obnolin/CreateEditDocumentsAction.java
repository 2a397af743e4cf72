/*
 * A named Swing action that asks the owning main frame to show its document editing view; the
 * triggering event is not passed on.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CreateEditDocumentsAction extends AbstractAction {

    final MainFrame owner;

    CreateEditDocumentsAction( MainFrame frame, String name ) {

        super( name);

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showCreateEditDocuments();

    }

}
