/*
 * Passes each check box action event to the DocumentPanel's setPrintOnPage, which stores the
 * option for the selected document.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintOnPageListener implements ActionListener
{
	final DocumentPanel panel;
	
	PrintOnPageListener (DocumentPanel owner)
	{
		panel = owner;
	}
	
	public void actionPerformed (ActionEvent evt) 
	{
		panel.setPrintOnPage(evt);
	}
}
