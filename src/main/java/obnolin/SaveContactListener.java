/*
 * Handles the save button for the selected agent: it removes the row when the name fields are
 * blank, or otherwise replaces the row with an AgentInfo built from the form, then writes the list
 * to disk. Nothing happens when no row is selected.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class SaveContactListener implements ActionListener
{
	
	SaveContactListener(ContactPanel2 contactPanel)
	{
		this.owner = contactPanel;
	}

	public void actionPerformed(ActionEvent event)
	{
		//// Save agent - if changes are made to existing agent
		int selectedRow = this.owner.contactTable.getSelectedRow();
		if (selectedRow != -1)
		{
			// Only first name, last name and company are checked, so a contact with a phone number
			// but no name is deleted rather than saved.
			if (this.owner.firstName.getText().length() == 0 
					&& this.owner.lastName.getText().length() == 0
					&& this.owner.company.getText().length() == 0)
			{
				// All name fields are empty: drop the agent
				ContactPanel2.agentModel.removeRow(selectedRow);
			} else
			{
				// Replace the selected agent with the edited values
				AgentInfo agentInfo = new AgentInfo(
						this.owner.firstName.getText(),
						this.owner.lastName.getText(), 
						this.owner.company.getText(),
						this.owner.phone.getText(),
						this.owner.emailAlt.getText(),
						this.owner.fax.getText(), 
						this.owner.mobile.getText(), 
						this.owner.email.getText(), 
						this.owner.address.getText(), 
						this.owner.city.getText(), 
						this.owner.state.getText(), 
						(String)this.owner.agentCombo.getSelectedItem(), 
						this.owner.postalCode.getText(), 
						this.owner.companyPhone.getText(),
						this.owner.companyFax.getText(), 
						this.owner.zipCode.getText(), 
						this.owner.notesArea.getText(), 
						this.owner.licenseNumber.getText());

				
				
				// The row is looked up again after refresh instead of reusing selectedRow, so the
				// selection follows the saved agent to wherever the table now shows it.
				ContactPanel2.agentModel.setAgent(selectedRow, agentInfo);
				ContactPanel2.agentModel.refresh();
				int agentIndex = ContactPanel2.agentModel.getAgentIndex(agentInfo);
				
				this.owner.contactTable.setRowSelectionInterval(agentIndex, agentIndex);
				
				JOptionPane.showMessageDialog(null, 
						"Contact has been sucessfully saved. " 
								+ "Note you will need to reselect the agent on the client info page if you had already " 
								+ "chosen one.", "Contact Saved", JOptionPane.INFORMATION_MESSAGE);
			}

			// Runs after both the delete branch and the replace branch.
			ContactPanel2.saveContacts();
		}

	}

	final ContactPanel2 owner; 
	

}
