/*
 * Forwards each action event unchanged to the owning main frame's client information method and
 * keeps no other state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientInformationListener implements ActionListener {

    final MainFrame owner;

    ClientInformationListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showClientInformation(event);

    }

}
