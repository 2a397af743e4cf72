/*
 * Action listener that forwards each event to doNothingAlt on the MainFrame stored at
 * construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionDoNothingAlt implements ActionListener {
	final MainFrame Hie;

	InspectionWindowActionDoNothingAlt(final MainFrame Hie) {
		this.Hie = Hie;
	}

	public void actionPerformed(final ActionEvent event) {
		this.Hie.doNothingAlt(event);
	}
}
