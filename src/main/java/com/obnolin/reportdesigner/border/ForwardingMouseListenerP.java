package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerP extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerP(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseP(e);
	}
}
