package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerX
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerX(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionX(e);
	}
}
