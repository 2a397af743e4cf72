/*
 * Forwards every action event unchanged to narrativeTypeChanged on the ReportOptionsPanel supplied
 * at construction, holding no state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NarrativeTypeListener implements ActionListener {

	final ReportOptionsPanel owner;

	NarrativeTypeListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.narrativeTypeChanged(actionevent);
	}
}
