/*
 * Forwards each action event, unchanged, to onActionBridgeSixth on the DesignCanvas2 that was
 * passed to the constructor.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeSixth implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeSixth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.onActionBridgeSixth(event);
	}
}
