/*
 * Routes each action event and its DesignCanvas2 owner into the static DesignCanvas2.access$1400
 * method, doing no other work.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeFourteenth implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeFourteenth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		DesignCanvas2.access$1400(this.owner, event);
	}
}
