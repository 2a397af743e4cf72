/*
 * Forwards each change event, together with the owning DesignCanvas2, to the static
 * DesignCanvas2.access$8900 method, doing nothing else.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeBridge implements ChangeListener {
	final DesignCanvas2 owner;
	ChangeBridge(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		DesignCanvas2.access$8900(this.owner, event);
	}
}
