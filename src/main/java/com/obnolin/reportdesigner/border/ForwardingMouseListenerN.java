package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerN extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerN(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseN(e);
	}
}
