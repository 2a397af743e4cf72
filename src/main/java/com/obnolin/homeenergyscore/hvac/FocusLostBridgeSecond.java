/*
 * Overrides only focusLost, so focus gains are ignored, and forwards the event with its owner to
 * DesignCanvas2.access$9200.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostBridgeSecond extends FocusAdapter {
	final DesignCanvas2 owner;
	FocusLostBridgeSecond(DesignCanvas2 owner) {
		super();
		this.owner = owner;
	}

	public void focusLost(FocusEvent event) {
		DesignCanvas2.access$9200(this.owner, event);
	}

}
