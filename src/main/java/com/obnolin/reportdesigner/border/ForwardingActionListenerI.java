package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerI
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerI(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionI(e);
	}
}
