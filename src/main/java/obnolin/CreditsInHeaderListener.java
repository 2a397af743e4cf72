/*
 * Forwards every action event unchanged to includeCreditsInHeaderChanged on the ReportOptionsPanel
 * given at construction, holding no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreditsInHeaderListener implements ActionListener {

	final ReportOptionsPanel owner;

	CreditsInHeaderListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.includeCreditsInHeaderChanged(actionevent);
	}
}
