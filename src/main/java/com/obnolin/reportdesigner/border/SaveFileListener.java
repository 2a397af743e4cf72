/*
 * Passes the export button's action event to the dialog's saveFile handler, which writes the
 * current design to the chosen file.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveFileListener implements ActionListener {
    final TemplateDesignerDialog dialog;

    SaveFileListener(TemplateDesignerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        dialog.saveFile(ae);
    }
}
