/*
 * Normalises the username when its field loses focus, for either a login settings panel or an
 * ISNSettingsPanel; the constructor that was used decides which of the two fields is set and which
 * is null.
 */
package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UsernameFocusListener extends FocusAdapter {

    final ISNSettingsPanel panel;
    final LoginSettingsPanel loginPanel;

    UsernameFocusListener( ISNSettingsPanel settingsPanel ) {

        panel = settingsPanel;
        loginPanel = null;

    }

    UsernameFocusListener( LoginSettingsPanel settingsPanel ) {

        panel = null;
        loginPanel = settingsPanel;

    }

    @Override
    public void focusLost(FocusEvent e) {

        // The login panel is checked first; otherwise the ISNSettingsPanel path lowercases and
        // trims the username.
        if (loginPanel != null) {
            loginPanel.onUsernameFocusLost(e);
        } else {
            ISNSettingsPanel.forwardUsernameFocusLost(panel, e);
        }

    }

}
