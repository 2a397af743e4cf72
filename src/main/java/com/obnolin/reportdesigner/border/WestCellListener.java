/*
 * Passes each mouse click on its component, with the event, to the owning canvas's alignWest.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WestCellListener extends MouseAdapter
{
	final DesignCanvas2 owner;
    WestCellListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.alignWest(e);
	}
}
