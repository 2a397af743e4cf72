/*
 * Forwards each action event to WindowPanel.onStandardClicked on the panel passed in at
 * construction, which enables the standard-construction section.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardRadioListener implements ActionListener {
    final WindowPanel windowPanel;

    StandardRadioListener(WindowPanel windowPanel) {
        this.windowPanel = windowPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        windowPanel.onStandardClicked(evt);
    }
}
