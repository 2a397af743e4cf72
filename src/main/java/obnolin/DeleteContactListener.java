/*
 * Deletes the selected agent and then picks a new selection: the row above (deleting row 3 selects
 * row 2), row 0 when the first row was deleted, or a newly added agent when no rows remain. The
 * list is saved afterwards.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteContactListener implements ActionListener
{
	DeleteContactListener(ContactPanel2 contactPanel)
	{
		this.owner = contactPanel;
	}

	public void actionPerformed(ActionEvent event)
	{
		
		int selectedRow = owner.contactTable.getSelectedRow();
		ContactPanel2.agentModel.removeRow(selectedRow);
		
		if(selectedRow > 0)
		{
			owner.contactTable.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
		} else if(ContactPanel2.agentModel.getRowCount() > 0)
		{
			owner.contactTable.setRowSelectionInterval(0, 0);
		} else
		{
			ContactPanel2.agentModel.addAgent();
			owner.contactTable.setRowSelectionInterval(owner.contactTable.getRowCount() - 1, owner.contactTable.getRowCount() - 1);
		}
		
		ContactPanel2.saveContacts();

	}

	final ContactPanel2 owner;
	
	
}
