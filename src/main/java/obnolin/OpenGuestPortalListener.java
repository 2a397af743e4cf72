/*
 * Opens a fixed guest portal address in the browser through BrowserLauncher, ignoring the event
 * and the owner frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenGuestPortalListener implements ActionListener {

    final MainFrame owner;

    OpenGuestPortalListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        BrowserLauncher.openUrl( "http://remote.reportdesk.example:8040/Guest" );

    }

}
