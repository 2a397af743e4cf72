/*
 * Action listener that delegates every event, unchanged, to selectEnglish on the MainFrame passed
 * to its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionSelectEnglish implements ActionListener {
    final MainFrame Hie;

    InspectionWindowActionSelectEnglish(final MainFrame hie) {
        this.Hie = hie;
    }

    public void actionPerformed(final ActionEvent event) {
        this.Hie.selectEnglish(event);
    }
}
