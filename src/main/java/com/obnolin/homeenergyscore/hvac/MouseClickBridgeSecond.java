/*
 * Reacts only to completed clicks, not presses, drags or moves, and forwards each with its owner
 * to the static DesignCanvas2.access$5100.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickBridgeSecond extends MouseAdapter {
	final DesignCanvas2 owner;
	MouseClickBridgeSecond(DesignCanvas2 owner) {
		super();
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent event) {
		DesignCanvas2.access$5100(this.owner, event);
	}
}
