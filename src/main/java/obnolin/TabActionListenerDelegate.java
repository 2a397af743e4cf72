/*
 * Forwards each action event to the static ContactPanel.handleAction, passing the owning panel
 * along with the event.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabActionListenerDelegate implements ActionListener
{
	
	
	TabActionListenerDelegate(ContactPanel contactPanel)
	{
		this.owner = contactPanel;
	}

	public void actionPerformed(ActionEvent event)
	{
		ContactPanel.handleAction(this.owner, event);
	}

	final ContactPanel owner;
	
	
}
