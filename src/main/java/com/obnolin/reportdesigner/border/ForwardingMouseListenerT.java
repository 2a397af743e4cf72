package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerT extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerT(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseT(e);
	}
}
