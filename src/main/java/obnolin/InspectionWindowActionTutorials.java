/*
 * Action listener that forwards each event unchanged to openTutorials on the MainFrame passed to
 * its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionTutorials implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionTutorials(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent event) {
        Hie.openTutorials(event);
    }
}
