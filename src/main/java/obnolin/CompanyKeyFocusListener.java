/*
 * When the company key field loses focus, passes the event to the settings panel's static
 * forwarder, which lowercases and trims that field.
 */
package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CompanyKeyFocusListener extends FocusAdapter {

    final ISNSettingsPanel panel;

    CompanyKeyFocusListener( ISNSettingsPanel settingsPanel ) {

        panel = settingsPanel;

    }

    @Override
    public void focusLost(FocusEvent e) {

        ISNSettingsPanel.forwardCompanyKeyFocusLost(panel, e);

    }
}
