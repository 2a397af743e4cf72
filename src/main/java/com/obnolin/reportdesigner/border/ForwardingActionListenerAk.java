package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAk
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAk(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAk(e);
	}
}
