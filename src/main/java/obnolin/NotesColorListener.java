/*
 * Forwards every action event unchanged to notesColorChanged on the ReportOptionsPanel supplied at
 * construction, holding no state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotesColorListener implements ActionListener {

	final ReportOptionsPanel owner;

	NotesColorListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.notesColorChanged(actionevent);
	}
}
