/*
 * Forwards each action event unchanged to the owning main frame's showIncompleteSections method
 * and holds only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IncompleteSectionsListener implements ActionListener {

    final MainFrame owner;

    IncompleteSectionsListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showIncompleteSections( event );

    }

}
