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
		
		JOptionPane.showOptionDialog(Main.frame, new PrintSettingsPanel(), "Print Settings", -1, -1, null, options, options[0]);
	}

	final ContactPanel2 owner;
	
	
}
