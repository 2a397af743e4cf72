package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerD
        implements ActionListener
{
	final DesignCanvas2 owner;
	ForwardingActionListenerD(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionD(e);
	}
}
