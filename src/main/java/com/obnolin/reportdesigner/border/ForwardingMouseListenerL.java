package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerL extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerL(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseL(e);
	}
}
