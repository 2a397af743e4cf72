/*
 * Forwards each action event to the owning ContactPanel's handleActionD, so the handling code
 * stays in that panel.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabActionListenerD implements ActionListener {
	
	
	TabActionListenerD(ContactPanel contactPanel)
	{
		this.owner = contactPanel;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.handleActionD(event);
	}

	final ContactPanel owner;
}
