/*
 * Reacts only when focus is lost, handing the event and its DesignCanvas2 owner to the static
 * DesignCanvas2.access$6100.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostBridgeFourth extends FocusAdapter {
	final DesignCanvas2 owner;
	FocusLostBridgeFourth(DesignCanvas2 owner) {
		super();
		this.owner = owner;
	}

	public void focusLost(FocusEvent event) {
		DesignCanvas2.access$6100(this.owner, event);
	}

}
