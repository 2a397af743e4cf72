/*
 * Passes each change event and the owning DesignCanvas2 to the static DesignCanvas2.access$5700
 * method, adding nothing to the call.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeBridgeThird implements ChangeListener {
	final DesignCanvas2 owner;
	ChangeBridgeThird(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		DesignCanvas2.access$5700(this.owner, event);
	}
}
