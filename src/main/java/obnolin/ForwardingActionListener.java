package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//This class is just a translator for the Main Frame
	class ForwardingActionListener implements ActionListener
	{
		final MainFrame owner;
		ForwardingActionListener(MainFrame owner)
		{
			this.owner = owner;
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Passes every event unchanged to the owner's editTemplate.
			owner.editTemplate(e);
		}
	}
