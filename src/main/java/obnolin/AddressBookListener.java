/*
 * Forwards each action event unchanged to the owning main frame's address book method and keeps no
 * other state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddressBookListener implements ActionListener {

    final MainFrame owner;

    AddressBookListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showAddressBook( event );

    }

}
