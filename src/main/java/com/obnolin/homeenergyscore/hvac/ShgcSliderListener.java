/*
 * Forwards each change event to WindowPanel.onShgcSliderChanged on the panel passed in at
 * construction, so moving the SHGC slider updates its text field.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ShgcSliderListener implements ChangeListener {
    final WindowPanel windowPanel;

    ShgcSliderListener(WindowPanel windowPanel) {
        this.windowPanel = windowPanel;
    }

    @Override
    public void stateChanged(ChangeEvent evt) {
        windowPanel.onShgcSliderChanged(evt);
    }
}
