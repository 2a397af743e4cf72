/*
 * Relays each change event, together with its DesignCanvas2 owner, to the static
 * DesignCanvas2.access$6500 method, unchanged and unfiltered.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeBridgeSeventh implements ChangeListener {
	final DesignCanvas2 owner;
	ChangeBridgeSeventh(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		DesignCanvas2.access$6500(this.owner, event);
	}
}
