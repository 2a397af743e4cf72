/*
 * Passes the import button's action event to the dialog's openFile handler, which picks a file and
 * loads a design from it.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileListener implements ActionListener {
    final TemplateDesignerDialog dialog;

    OpenFileListener(TemplateDesignerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        dialog.openFile(ae);
    }
}
