/*
 * Routes every action event and its DesignCanvas2 owner to the static DesignCanvas2.access$9300
 * method, adding no work of its own.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeTwenty implements ActionListener {
	final DesignCanvas2 owner;
	ActionBridgeTwenty(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		DesignCanvas2.access$9300(this.owner, event);
	}
}
