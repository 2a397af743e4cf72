package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAm
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAm(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAm(e);
	}
}
