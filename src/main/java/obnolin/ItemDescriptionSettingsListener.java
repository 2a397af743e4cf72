/*
 * Forwards each action event unchanged to the owning main frame's showItemDescriptionSettings
 * method and holds only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemDescriptionSettingsListener implements ActionListener {

    final MainFrame owner;

    ItemDescriptionSettingsListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showItemDescriptionSettings( event );

    }

}
