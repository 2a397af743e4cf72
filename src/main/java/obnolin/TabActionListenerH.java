/*
 * Forwards each action event to the owning ContactPanel's handleActionH, so the handling code
 * stays in that panel.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabActionListenerH implements ActionListener
{
	TabActionListenerH(ContactPanel contactPanel)
	{
		this.owner = contactPanel;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.handleActionH(event);
	}

	final ContactPanel owner;
	
	
}
