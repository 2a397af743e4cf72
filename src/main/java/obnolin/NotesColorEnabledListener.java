/*
 * Forwards every action event unchanged to notesColorEnabledChanged on the ReportOptionsPanel
 * given at construction, holding no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotesColorEnabledListener implements ActionListener {

	final ReportOptionsPanel owner;

	NotesColorEnabledListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.notesColorEnabledChanged(actionevent);
	}
}
