/*
 * Passes every action event, with the owning DesignCanvas2, to the static
 * DesignCanvas2.access$6800 method and performs nothing else.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeNineteenth implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeNineteenth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		DesignCanvas2.access$6800(this.owner, event);
	}
}
