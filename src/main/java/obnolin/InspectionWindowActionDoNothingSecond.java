/*
 * Action listener that passes each event to doNothing2 on the held MainFrame, adding no logic of
 * its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionDoNothingSecond implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionDoNothingSecond(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent event) {
        Hie.doNothing2(event);
    }
}
