package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerS
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerS(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionS(e);
	}
}
