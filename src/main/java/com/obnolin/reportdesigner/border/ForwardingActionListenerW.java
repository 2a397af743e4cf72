package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerW
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerW(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionW(e);
	}
}
