package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAa
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAa(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAa(e);
	}
}
