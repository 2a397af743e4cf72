package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerC
        implements ActionListener
{
	final DesignCanvas2 owner;
	ForwardingActionListenerC(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionC(e);
	}
}
