/*
 * Forwards every action event unchanged to deleteColorChanged on the ReportOptionsPanel supplied
 * at construction, holding no state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteColorListener implements ActionListener {

	final ReportOptionsPanel owner;

	DeleteColorListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.deleteColorChanged(actionevent);
	}
}
