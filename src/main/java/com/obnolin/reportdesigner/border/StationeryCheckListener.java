/*
 * Passes every action event it receives, unchanged, to toggleStationery of the DesignCanvas2 given
 * when it was built.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StationeryCheckListener
        implements ActionListener
{
	final DesignCanvas2 owner;
    StationeryCheckListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.toggleStationery(e);
	}
}
