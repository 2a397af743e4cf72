/*
 * Action listener that forwards each event unchanged to onWindowClose on the MainFrame passed to
 * its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionClose implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionClose(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        Hie.onWindowClose(actionEvent);
    }
}
