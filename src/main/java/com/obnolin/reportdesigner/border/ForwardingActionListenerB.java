package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerB
        implements ActionListener
{
	final DesignCanvas2 owner;
	ForwardingActionListenerB(DesignCanvas2 owner){this.owner=owner;}

	public void actionPerformed(ActionEvent e) {
		owner.onActionB(e);
	}
}
