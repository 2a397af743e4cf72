/*
 * Handles the add button: it asks the shared static agent model to add an agent, then selects the
 * first row, which fills the form with that row.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddContactListener implements ActionListener
{
	
	
	AddContactListener(ContactPanel2 contactPanel)
	{
		this.owner = contactPanel;
	}

	public void actionPerformed(ActionEvent event)
	{
		ContactPanel2.agentModel.addAgent();
		owner.contactTable.setRowSelectionInterval(0, 0);

	}

	final ContactPanel2 owner;
	
	
}
