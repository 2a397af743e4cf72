/*
 * Action listener that forwards each event unchanged to ignoreAction on the MainFrame passed to
 * its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionIgnore implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionIgnore(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        Hie.ignoreAction(actionEvent);
    }
}
