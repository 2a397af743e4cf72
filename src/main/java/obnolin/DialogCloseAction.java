/*
 * Button listener that closes a popup by disposing its dialog; ListPopupDialog attaches it to the
 * optional check-mark close button.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class DialogCloseAction implements ActionListener {
    final ListPopupDialog popup;
    final JDialog dialog;

    DialogCloseAction(ListPopupDialog popup, JDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
