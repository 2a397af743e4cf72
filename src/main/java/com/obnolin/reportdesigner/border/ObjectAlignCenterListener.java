/*
 * Passes every action event it receives, unchanged, to alignObjectCenter of the DesignCanvas2
 * given when it was built, keeping no state.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjectAlignCenterListener
        implements ActionListener
{
	final DesignCanvas2 owner;
    ObjectAlignCenterListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.alignObjectCenter(e);
	}
}
