package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAl
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAl(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAl(e);
	}
}
