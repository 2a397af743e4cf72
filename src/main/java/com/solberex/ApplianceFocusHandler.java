/*
 * Sends only focus-lost events, unchanged, to the entry panel's saveBrandComment; focus-gained
 * events do nothing.
 */
package com.solberex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ApplianceFocusHandler extends FocusAdapter {
    final ApplianceEntryPanel applianceEntryPanel;

    ApplianceFocusHandler(ApplianceEntryPanel applianceEntryPanel) {
        this.applianceEntryPanel = applianceEntryPanel;
    }

    @Override
    public void focusLost(FocusEvent e) {
        applianceEntryPanel.saveBrandComment(e);
    }

}
