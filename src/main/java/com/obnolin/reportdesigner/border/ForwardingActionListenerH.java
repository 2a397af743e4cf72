package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerH
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerH(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionH(e);
	}
}
