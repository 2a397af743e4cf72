/*
 * Forwards clicks on the show-print-options check box to the panel, which stores the box's state
 * in the template settings.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintOptionsCheckListener implements ActionListener {
    final PrintOptionsPanel panel;

    PrintOptionsCheckListener(PrintOptionsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.saveShowPrintOptions(e);
    }

}
