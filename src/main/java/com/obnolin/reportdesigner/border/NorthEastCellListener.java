/*
 * Forwards each mouse click to alignNorthEast of its DesignCanvas2 owner; the other mouse events
 * keep MouseAdapter's empty defaults.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NorthEastCellListener extends MouseAdapter
{
	final DesignCanvas2 owner;
    NorthEastCellListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void mouseClicked(MouseEvent e)
	{
		owner.alignNorthEast(e);
	}
}
