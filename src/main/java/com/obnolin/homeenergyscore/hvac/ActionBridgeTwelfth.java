/*
 * Sends each action event, paired with the stored DesignCanvas2 owner, to the static
 * DesignCanvas2.access$5500 method and nothing more.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeTwelfth implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeTwelfth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		DesignCanvas2.access$5500(this.owner, event);
	}
}
