package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAn
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAn(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAn(e);
	}
}
