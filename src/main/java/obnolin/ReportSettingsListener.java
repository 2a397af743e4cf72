/*
 * Forwards each action event unchanged to the owning main frame's reportSettings method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportSettingsListener implements ActionListener {

    final MainFrame owner;

    ReportSettingsListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.reportSettings( event );

    }

}
