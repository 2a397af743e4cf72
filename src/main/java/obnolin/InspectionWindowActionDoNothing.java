/*
 * Action listener that passes each event to doNothing on the held MainFrame, adding no logic of
 * its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionDoNothing implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionDoNothing(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent event) {
        Hie.doNothing(event);
    }
}
