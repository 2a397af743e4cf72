package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerQ extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerQ(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseQ(e);
	}
}
