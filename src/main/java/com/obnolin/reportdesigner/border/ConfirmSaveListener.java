/*
 * Passes an action event, from the apply button, to the dialog's confirmSaveAndClose handler,
 * which publishes the design and asks whether to close.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmSaveListener implements ActionListener {
    final TemplateDesignerDialog dialog;

    ConfirmSaveListener(TemplateDesignerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        dialog.confirmSaveAndClose(ae);
    }
}
