package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAj implements ActionListener
{
	final DesignCanvas2 owner;
	ForwardingActionListenerAj(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onActionAj(e);
	}
}
