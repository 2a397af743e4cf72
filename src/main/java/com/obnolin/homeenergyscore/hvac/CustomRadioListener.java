/*
 * Forwards action events from the custom-values radio button to WindowPanel.onCustomClicked on the
 * panel passed in at construction.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomRadioListener implements ActionListener {
    final WindowPanel windowPanel;

    CustomRadioListener(WindowPanel windowPanel) {
        this.windowPanel = windowPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        windowPanel.onCustomClicked(evt);
    }
}
