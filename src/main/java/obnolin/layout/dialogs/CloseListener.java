package obnolin.layout.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the new layout dialog with the window button cancels it.
 */
class CloseListener extends WindowAdapter {
    final NewLayoutDialog dialog;

    CloseListener(NewLayoutDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        // This only sets the flag; the dialog is not disposed here.
        dialog.cancelled = true;
    }
}
