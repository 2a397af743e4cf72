/*
 * Forwards every action event unchanged to editColorList on the ReportOptionsPanel supplied at
 * construction, holding no state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditColorListListener implements ActionListener {

	final ReportOptionsPanel owner;

	EditColorListListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.editColorList(actionevent);
	}
}
