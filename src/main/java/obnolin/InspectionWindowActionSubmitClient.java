/*
 * Action listener that delegates every event, unchanged, to submitClientToHon on the MainFrame
 * passed to its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionSubmitClient implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionSubmitClient(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.Hie.submitClientToHon(actionEvent);
    }
}
