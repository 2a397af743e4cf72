/*
 * Forwards every action event unchanged to disableColorsChanged on the ReportOptionsPanel supplied
 * at construction, holding no state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableColorsListener implements ActionListener {

	final ReportOptionsPanel owner;

	DisableColorsListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.disableColorsChanged(actionevent);
	}
}
