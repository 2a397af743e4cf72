/*
 * Sends every change event, with the owning DesignCanvas2, to the static DesignCanvas2.access$9100
 * method and performs nothing else.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeBridgeSecond implements ChangeListener {
	final DesignCanvas2 owner;
	ChangeBridgeSecond(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		DesignCanvas2.access$9100(this.owner, event);
	}
}
