/*
 * Action listener that delegates every event, unchanged, to saveTemplate on the MainFrame passed
 * to its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionSaveTemplate implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionSaveTemplate(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        Hie.saveTemplate(actionEvent);
    }
}
