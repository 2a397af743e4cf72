/*
 * Relays every action event straight to onActionBridgeTenth on the DesignCanvas2 stored when this
 * listener was created.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeTenth implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeTenth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.onActionBridgeTenth(event);
	}
}
