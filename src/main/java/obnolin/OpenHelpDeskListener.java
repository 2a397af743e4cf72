/*
 * Opens a fixed help desk page in the browser through BrowserLauncher, ignoring the event and the
 * owner frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenHelpDeskListener implements ActionListener {

    final MainFrame owner;

    OpenHelpDeskListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        BrowserLauncher.openUrl( "http://www.reportdesk.example/Help-Desk.html" );

    }

}
