/*
 * Forwards every item state change, together with the owning DesignCanvas2, to the static
 * DesignCanvas2.access$4800 method, doing nothing else.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemBridge implements ItemListener {
	final DesignCanvas2 owner;
	ItemBridge(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		DesignCanvas2.access$4800(this.owner, event);
	}
}
