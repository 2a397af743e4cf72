/*
 * Passes each mouse click to disabledColorsChanged on the owning ReportOptionsPanel; MouseAdapter
 * ignores all other mouse events.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DisabledColorsMouseListener extends MouseAdapter {
	
	final ReportOptionsPanel owner;

	DisabledColorsMouseListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void mouseClicked(MouseEvent mouseevent) {
		owner.disabledColorsChanged(mouseevent);
	}
}
