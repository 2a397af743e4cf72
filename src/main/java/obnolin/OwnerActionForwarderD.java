/*
 * Passes every action event it receives unchanged to onPierAction on the EarthquakeDisclosurePanel
 * given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionForwarderD implements ActionListener
{
	final EarthquakeDisclosurePanel owner;
	
	OwnerActionForwarderD(EarthquakeDisclosurePanel o)
	{
		owner = o;
	}
	
	
	public void actionPerformed (ActionEvent ae)
	{
		owner.onPierAction(ae);
	}
}
