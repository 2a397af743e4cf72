package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerV
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerV(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionV(e);
	}
}
