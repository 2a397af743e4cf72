/*
 * Passes each mouse click to toplistColorsChanged on the owning ReportOptionsPanel; MouseAdapter
 * ignores all other mouse events.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToplistColorsMouseListener extends MouseAdapter {

	final ReportOptionsPanel owner;

	ToplistColorsMouseListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void mouseClicked(MouseEvent mouseevent) {
		owner.toplistColorsChanged(mouseevent);
	}
}
