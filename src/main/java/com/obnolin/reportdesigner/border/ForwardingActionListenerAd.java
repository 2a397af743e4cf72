package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerAd
        implements ActionListener
{
	final DesignCanvas2 owner;
    ForwardingActionListenerAd(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.onActionAd(e);
	}
}
