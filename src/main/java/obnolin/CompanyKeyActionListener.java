/*
 * Passes each action event, with the ISNSettingsPanel given at construction, to
 * ISNSettingsPanel.forwardCompanyKeyAction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompanyKeyActionListener implements ActionListener {

    final ISNSettingsPanel panel;

    CompanyKeyActionListener( ISNSettingsPanel settingsPanel ) {

        panel = settingsPanel;

    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {

        ISNSettingsPanel.forwardCompanyKeyAction( panel, actionEvent );

    }

}
