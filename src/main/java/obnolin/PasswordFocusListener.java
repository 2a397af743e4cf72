/*
 * Passes each focus loss to the given LoginSettingsPanel's onPasswordFocusLost; gaining focus does
 * nothing, as in FocusAdapter.
 */
package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PasswordFocusListener extends FocusAdapter {

    final LoginSettingsPanel panel;

    PasswordFocusListener( LoginSettingsPanel settingsPanel ) {

        panel = settingsPanel;

    }

    @Override
    public void focusLost(FocusEvent e) {

        panel.onPasswordFocusLost(e);

    }

}
