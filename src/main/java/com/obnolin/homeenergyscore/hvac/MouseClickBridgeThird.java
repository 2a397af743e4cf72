/*
 * Overrides only mouseClicked; every click event, together with the DesignCanvas2 owner, goes to
 * the static DesignCanvas2.access$1500 method.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickBridgeThird extends MouseAdapter {
	final DesignCanvas2 owner;
	MouseClickBridgeThird(DesignCanvas2 owner) {
		super();
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent event) {
		DesignCanvas2.access$1500(this.owner, event);
	}
}
