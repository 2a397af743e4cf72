package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerJ
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerJ(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionJ(e);
	}
}
