/*
 * Action listener that hands each event, unchanged, to showSolbeRexCollection on the MainFrame it
 * was given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionRecallCollection implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionRecallCollection(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.Hie.showSolbeRexCollection(actionEvent);
    }
}
