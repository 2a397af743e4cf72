/*
 * Passes every action event it receives, unchanged, to decreaseHeight of the DesignCanvas2 given
 * when it was built.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DecreaseHeightListener implements ActionListener
{
	final DesignCanvas2 owner;
	DecreaseHeightListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.decreaseHeight(e);
	}
}
