package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerA
        implements ActionListener
{
	final DesignCanvas2 owner;
	ForwardingActionListenerA(DesignCanvas2 owner){this.owner=owner;}

	public void actionPerformed(ActionEvent e) {
		owner.onActionA(e);
	}
}
