/*
 * Handles only focus loss, leaving the other FocusAdapter callbacks empty, and passes each event
 * with its owner to DesignCanvas2.access$9000.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostBridge extends FocusAdapter {
	final DesignCanvas2 owner;
	FocusLostBridge(DesignCanvas2 owner) {
		super();
		this.owner = owner;
	}

	public void focusLost(FocusEvent event) {
		DesignCanvas2.access$9000(this.owner, event);
	}

}
