package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerE
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerE(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionE(e);
	}
}
