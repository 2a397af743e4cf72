/*
 * Passes every change event it receives, unchanged, to onScaleChanged of the DesignCanvas2 given
 * when it was built.
 */
package com.obnolin.reportdesigner.border;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SizeSliderListener
        implements ChangeListener
{
	final DesignCanvas2 owner;
    SizeSliderListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void stateChanged(ChangeEvent e) {
		owner.onScaleChanged(e);
	}
}
