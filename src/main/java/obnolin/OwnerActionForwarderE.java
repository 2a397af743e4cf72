/*
 * Passes every action event it receives unchanged to markAllDontKnow on the
 * EarthquakeDisclosurePanel given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionForwarderE implements ActionListener
{
	final EarthquakeDisclosurePanel owner;
	
	OwnerActionForwarderE(EarthquakeDisclosurePanel o)
	{
		owner = o;
	}
	
	
	public void actionPerformed (ActionEvent ae)
	{
		owner.markAllDontKnow(ae);
	}
}
