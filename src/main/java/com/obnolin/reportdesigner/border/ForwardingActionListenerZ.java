package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerZ
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerZ(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionZ(e);
	}
}
