package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerO extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerO(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseO(e);
	}
}
