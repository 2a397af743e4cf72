package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAe
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAe(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAe(e);
	}
}
