/*
 * Swing item listener that forwards each item event, with its stored AreaInputPanel, to the static
 * AreaInputPanel.solarPresentChanged.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AreaInputItemListener implements ItemListener {

    final AreaInputPanel panel;

    AreaInputItemListener(AreaInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        AreaInputPanel.solarPresentChanged(panel, event);
    }
}
