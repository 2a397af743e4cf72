package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAf
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAf(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAf(e);
	}
}
