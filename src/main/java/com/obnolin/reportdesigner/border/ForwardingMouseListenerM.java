package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerM extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerM(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseM(e);
	}
}
