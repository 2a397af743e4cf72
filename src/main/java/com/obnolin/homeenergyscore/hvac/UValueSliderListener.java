/*
 * Forwards each change event to WindowPanel.onUValueSliderChanged on the panel passed in at
 * construction, which keeps the U-value text field in step.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class UValueSliderListener implements ChangeListener {
    final WindowPanel windowPanel;

    UValueSliderListener(WindowPanel windowPanel) {
        this.windowPanel = windowPanel;
    }

    @Override
    public void stateChanged(ChangeEvent evt) {
        windowPanel.onUValueSliderChanged(evt);
    }
}
