/*
 * Passes every action event it receives, unchanged, to addImage of the DesignCanvas2 given when it
 * was built.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddImageListener
        implements ActionListener
{
	final DesignCanvas2 owner;
    AddImageListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.addImage(e);
	}
}
