/*
 * Forwards each mouse click to alignCenter of its DesignCanvas2 owner; the other mouse events keep
 * MouseAdapter's empty defaults.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CenterCellListener extends MouseAdapter
{
	final DesignCanvas2 owner;
    CenterCellListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.alignCenter(e);
	}
}
