package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UsernameFocusListener extends FocusAdapter {

    final ISNSettingsPanel panel;

    UsernameFocusListener( ISNSettingsPanel settingsPanel ) {

        panel = settingsPanel;

    }

    @Override
    public void focusLost(FocusEvent e) {

        ISNSettingsPanel.forwardUsernameFocusLost(panel, e);

    }

}
