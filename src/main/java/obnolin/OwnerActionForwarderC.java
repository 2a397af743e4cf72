/*
 * Passes every action event it receives unchanged to onCrippleWallAction on the
 * EarthquakeDisclosurePanel given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionForwarderC implements ActionListener
{
	final EarthquakeDisclosurePanel owner;
	
	OwnerActionForwarderC(EarthquakeDisclosurePanel o)
	{
		owner = o;
	}
	
	
	public void actionPerformed (ActionEvent ae)
	{
		owner.onCrippleWallAction(ae);
	}
}
