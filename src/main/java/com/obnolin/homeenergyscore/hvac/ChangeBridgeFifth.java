/*
 * Passes every change event, paired with its DesignCanvas2 owner, to the static
 * DesignCanvas2.access$6300 method without changing it.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeBridgeFifth implements ChangeListener {
	final DesignCanvas2 owner;
	ChangeBridgeFifth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		DesignCanvas2.access$6300(this.owner, event);
	}
}
