/*
 * Forwards every item event unchanged to showImageChanged on the ReportOptionsPanel supplied at
 * construction, holding no state.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ShowImageListener implements ItemListener {
	
	final ReportOptionsPanel owner;

	ShowImageListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void itemStateChanged(ItemEvent actionevent) {
		owner.showImageChanged(actionevent);
	}
}
