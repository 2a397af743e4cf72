/*
 * A named Swing action that asks the owning main frame to show its external document insertion
 * view; the event is not passed on.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InsertExternalDocumentsAction extends AbstractAction {

    final MainFrame owner;

    InsertExternalDocumentsAction( MainFrame frame, String name ) {

        super( name);

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent ae) {

        owner.showInsertExternalDocuments();

    }

}
