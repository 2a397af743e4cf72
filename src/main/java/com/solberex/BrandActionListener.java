/*
 * Keeps a panel's ApplianceInfo brand in step with its brand box, copying the selected item's text
 * each time that box fires an action.
 */
package com.solberex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrandActionListener implements ActionListener {
    final ApplianceEntryPanel applianceEntryPanel;

    BrandActionListener(ApplianceEntryPanel applianceEntryPanel) {
        this.applianceEntryPanel = applianceEntryPanel;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            applianceEntryPanel.applianceInfo.setBrand(applianceEntryPanel.brand.getSelectedItem().toString());
        }

}
