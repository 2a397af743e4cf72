/*
 * Passes each action event straight to the owning EarthquakeDisclosurePanel's onWaterHeaterAction
 * handler.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener
{
	final EarthquakeDisclosurePanel owner;
	OwnerActionListener(EarthquakeDisclosurePanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.onWaterHeaterAction(e);
	}
}
