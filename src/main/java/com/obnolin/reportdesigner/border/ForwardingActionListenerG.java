package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerG
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerG(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionG(e);
	}
}
