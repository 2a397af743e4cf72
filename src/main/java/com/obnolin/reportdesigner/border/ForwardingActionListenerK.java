package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerK
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerK(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionK(e);
	}
}
