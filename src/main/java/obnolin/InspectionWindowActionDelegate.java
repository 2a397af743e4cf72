/*
 * Action listener that delegates every event to onEditInspectionClick on the MainFrame it was
 * constructed with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionDelegate implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionDelegate(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        Hie.onEditInspectionClick(actionEvent);
    }
}
