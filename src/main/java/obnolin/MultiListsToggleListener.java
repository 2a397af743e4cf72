/*
 * Forwards every action event unchanged to multiListsToggled on the ReportOptionsPanel given at
 * construction, holding no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiListsToggleListener implements ActionListener {

	final ReportOptionsPanel owner;

	MultiListsToggleListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.multiListsToggled(actionevent);
	}
}
