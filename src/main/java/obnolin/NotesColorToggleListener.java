/*
 * Forwards every action event unchanged to notesColorToggled on the ReportOptionsPanel given at
 * construction, holding no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotesColorToggleListener implements ActionListener {

	final ReportOptionsPanel owner;

	NotesColorToggleListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.notesColorToggled(actionevent);
	}
}
