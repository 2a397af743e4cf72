package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerU extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerU(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseUu(e);
	}
}
