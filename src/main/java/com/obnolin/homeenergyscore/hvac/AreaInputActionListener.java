/*
 * Swing action listener that passes each action event, together with the AreaInputPanel it was
 * built for, to the static AreaInputPanel.validateButtonPressed.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AreaInputActionListener implements ActionListener {

    final AreaInputPanel panel;

    AreaInputActionListener(AreaInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        AreaInputPanel.validateButtonPressed(panel, event);
    }
}
