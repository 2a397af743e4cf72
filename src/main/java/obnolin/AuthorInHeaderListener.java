/*
 * Forwards every action event unchanged to includeAuthorInHeaderChanged on the ReportOptionsPanel
 * given at construction and keeps no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuthorInHeaderListener implements ActionListener {

	final ReportOptionsPanel owner;

	AuthorInHeaderListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {

		owner.includeAuthorInHeaderChanged(actionevent);
	}
}
