/*
 * Acts on focus loss alone; each such event goes, with its DesignCanvas2 owner, to the static
 * DesignCanvas2.access$5600 method.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostBridgeThird extends FocusAdapter {
	final DesignCanvas2 owner;
	FocusLostBridgeThird(DesignCanvas2 owner) {
		super();
		this.owner = owner;
	}

	public void focusLost(FocusEvent event) {
		DesignCanvas2.access$5600(this.owner, event);
	}

}
