/*
 * Mouse listener on a popup's list that disposes the dialog when the right button (BUTTON3) is
 * pressed and ignores other buttons.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

class RightClickCloseListener extends MouseAdapter {
    final ListPopupDialog popup;
    final JDialog dialog;

    RightClickCloseListener(ListPopupDialog popup, JDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    public void mousePressed(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3)
            dialog.dispose();
    }

}
