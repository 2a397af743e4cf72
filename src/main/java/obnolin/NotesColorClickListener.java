/*
 * Forwards each mouse click it receives, with its event, to pickNotesColor on the
 * ReportOptionsPanel given to it.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NotesColorClickListener extends MouseAdapter {

	final ReportOptionsPanel owner;

	NotesColorClickListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void mouseClicked(MouseEvent mouseevent) {
		owner.pickNotesColor(mouseevent);
	}
}
