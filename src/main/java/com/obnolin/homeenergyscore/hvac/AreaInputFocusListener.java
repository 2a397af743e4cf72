/*
 * Focus adapter that handles only focus loss, passing the event and its stored panel to
 * AreaInputPanel.readSolarCapacity. Focus gain keeps FocusAdapter's empty default.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class AreaInputFocusListener extends FocusAdapter {

    final AreaInputPanel panel;

    AreaInputFocusListener(AreaInputPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent event) {
        AreaInputPanel.readSolarCapacity(panel, event);
    }
}
