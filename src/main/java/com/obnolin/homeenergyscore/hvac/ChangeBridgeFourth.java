/*
 * Routes each change event and the stored DesignCanvas2 owner into the static
 * DesignCanvas2.access$6200 method, adding no logic.
 */
package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeBridgeFourth implements ChangeListener {
	final DesignCanvas2 owner;
	ChangeBridgeFourth(DesignCanvas2 owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		DesignCanvas2.access$6200(this.owner, event);
	}
}
