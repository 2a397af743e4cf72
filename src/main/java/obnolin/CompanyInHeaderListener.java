/*
 * Forwards every action event unchanged to includeCompanyInHeaderChanged on the ReportOptionsPanel
 * given at construction, holding no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompanyInHeaderListener implements ActionListener {

	final ReportOptionsPanel owner;

	CompanyInHeaderListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.includeCompanyInHeaderChanged(actionevent);
	}
}
