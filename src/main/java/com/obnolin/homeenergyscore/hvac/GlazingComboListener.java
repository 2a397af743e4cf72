/*
 * Forwards each action event to WindowPanel.onGlazingChanged on the panel passed in at
 * construction; WindowPanel attaches it to the glazing combo box.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GlazingComboListener implements ActionListener {
    final WindowPanel windowPanel;

    GlazingComboListener(WindowPanel windowPanel) {
        this.windowPanel = windowPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        windowPanel.onGlazingChanged(evt);
    }
}
