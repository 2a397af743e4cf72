/*
 * Swing change listener that forwards each change event, with its stored AreaInputPanel, to the
 * static AreaInputPanel.solarCapacityBasisChanged.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AreaInputChangeListener implements ChangeListener {

    final AreaInputPanel panel;

    AreaInputChangeListener(AreaInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        AreaInputPanel.solarCapacityBasisChanged(panel, event);
    }
}
