/*
 * Routes every action event, together with its DesignCanvas2 owner, into the static
 * DesignCanvas2.access$6000 method, doing nothing else.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeSixteenth implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeSixteenth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		DesignCanvas2.access$6000(this.owner, event);
	}
}
