/*
 * Forwards each action event unchanged to the owning EarthquakeDisclosurePanel's
 * onFoundationAction handler.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener
{
	final EarthquakeDisclosurePanel owner;
	DelegatingActionListener(EarthquakeDisclosurePanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.onFoundationAction(e);
	}
}
