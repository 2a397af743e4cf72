package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerY
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerY(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionY(e);
	}
}
