/*
 * Sends each action event, paired with the stored DesignCanvas2 owner, to the static
 * DesignCanvas2.access$5900 method without changing it.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeFifteenth implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeFifteenth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		DesignCanvas2.access$5900(this.owner, event);
	}
}
