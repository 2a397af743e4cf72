/*
 * Forwards focus-lost events to WindowPanel.onUValueFocusLost on the panel passed in; as a
 * FocusAdapter it ignores focus-gained events.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UValueFocusListener extends FocusAdapter {
    final WindowPanel windowPanel;

    UValueFocusListener(WindowPanel windowPanel) {
        this.windowPanel = windowPanel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
        windowPanel.onUValueFocusLost(evt);
    }
}
