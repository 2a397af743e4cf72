/*
 * Action listener that forwards each event unchanged to triggerRefresh on the MainFrame passed to
 * its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionRefresh implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionRefresh(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        Hie.triggerRefresh(actionEvent);
    }
}
