/*
 * Forwards each action event, along with the owning DesignCanvas2, to the static
 * DesignCanvas2.access$9400 method without changing it.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBridgeTwentyOne implements ActionListener {
final DesignCanvas2 owner;
ActionBridgeTwentyOne(DesignCanvas2 owner) {
	this.owner = owner;
}

public void actionPerformed(ActionEvent event) {
	DesignCanvas2.access$9400(this.owner, event);
}
}
