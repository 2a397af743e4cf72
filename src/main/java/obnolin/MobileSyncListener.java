/*
 * Forwards each action event unchanged to the owning main frame's showMobileSync method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MobileSyncListener implements ActionListener {

    final MainFrame owner;

    MobileSyncListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showMobileSync( event );

    }

}
