/*
 * Handles only mouse clicks, leaving the other MouseAdapter callbacks empty, and passes each click
 * with its owner to DesignCanvas2.access$8600.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickBridge extends MouseAdapter {
	final DesignCanvas2 owner;
	MouseClickBridge(DesignCanvas2 owner) {
		super();
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent event) {
		DesignCanvas2.access$8600(this.owner, event);
	}
}
