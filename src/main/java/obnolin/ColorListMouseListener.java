/*
 * Passes each mouse click to editColorList on the owning ReportOptionsPanel; MouseAdapter ignores
 * all other mouse events.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColorListMouseListener extends MouseAdapter {

	final ReportOptionsPanel owner;

	ColorListMouseListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void mouseClicked(MouseEvent mouseevent) {
		owner.editColorList(mouseevent);
	}
}
