/*
 * Forwards Enter presses in the password field to the settings panel's static forwarder, which
 * calls the panel's private password handler.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordActionListener implements ActionListener {

    final ISNSettingsPanel panel;

    PasswordActionListener( ISNSettingsPanel settingsPanel ) {

        panel = settingsPanel;

    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {

        ISNSettingsPanel.forwardPasswordAction( panel, actionEvent );

    }

}
