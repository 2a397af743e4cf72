/*
 * Passes each action event, together with its owning DesignCanvas2, to the static
 * DesignCanvas2.access$5400 method and does nothing else.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeEleventh implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeEleventh(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		DesignCanvas2.access$5400(this.owner, event);
	}
}
