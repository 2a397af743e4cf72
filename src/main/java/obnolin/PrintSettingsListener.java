/*
 * Handles the import button: it shows an AddressImportPanel in a modal dialog whose only button is
 * Close. After the dialog closes, it appends each agent the panel collected to the shared agent
 * model and saves the list; nothing is added or saved when that list is null or empty.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class PrintSettingsListener implements ActionListener
{
	PrintSettingsListener(ContactPanel2 contactPanel)
	{
		this.owner = contactPanel;
	
	}

	public void actionPerformed(ActionEvent event)
	{
		Object[] options = new Object[]
		{
			"Close"
		};
		
		AddressImportPanel importPanel = new AddressImportPanel();
		// Option and message type -1 are JOptionPane.DEFAULT_OPTION and PLAIN_MESSAGE, so no icon
		// appears and Close is the only button.
		JOptionPane.showOptionDialog(Main.frame, importPanel, Localizer.translate("Import_Contacts", Localizer.STYLE_PLAIN), -1, -1, null, options, options[0]);
		
		// the imported contacts join the address book
		if(importPanel.agents != null && importPanel.agents.size() > 0)
		{
			for(int i = 0; i < importPanel.agents.size(); i++)
			{
				ContactPanel2.agentModel.addRow((AgentInfo) importPanel.agents.get(i));
			}
			ContactPanel2.saveContacts();
		}
	}

	final ContactPanel2 owner;
	
	
}
