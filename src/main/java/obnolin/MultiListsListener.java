/*
 * Forwards every action event unchanged to multiListsChanged on the ReportOptionsPanel supplied at
 * construction, holding no state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiListsListener implements ActionListener {

	final ReportOptionsPanel owner;

	MultiListsListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.multiListsChanged(actionevent);
	}
}
