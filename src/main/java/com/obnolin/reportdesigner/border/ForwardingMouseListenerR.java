package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardingMouseListenerR extends MouseAdapter
{
	final DesignCanvas2 owner;
    ForwardingMouseListenerR(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.onMouseR(e);
	}
}
