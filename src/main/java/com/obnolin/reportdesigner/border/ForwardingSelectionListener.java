/*
 * Forwards each list selection event, unchanged, to the owning DesignCanvas2's onLayerSelected, so
 * the handling lives in the canvas rather than in this listener.
 */
package com.obnolin.reportdesigner.border;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ForwardingSelectionListener implements ListSelectionListener
{
	final DesignCanvas2 owner;
    ForwardingSelectionListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void valueChanged(ListSelectionEvent e)
	{
		owner.onLayerSelected(e);
	}
}
