/*
 * Forwards every change event, paired with the stored DesignCanvas2, to the static
 * DesignCanvas2.access$6400 method, with no work of its own.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeBridgeSixth implements ChangeListener {
	final DesignCanvas2 owner;
	ChangeBridgeSixth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		DesignCanvas2.access$6400(this.owner, event);
	}
}
