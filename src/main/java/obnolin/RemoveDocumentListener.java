/*
 * Forwards each remove-button click to the DocumentPanel's deleteDocument, which asks the user to
 * confirm before deleting the file.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveDocumentListener implements ActionListener
{
	final DocumentPanel panel;
	
	RemoveDocumentListener (DocumentPanel owner)
	{
		panel = owner;
	}
	
	public void actionPerformed (ActionEvent evt) 
	{
		panel.deleteDocument(evt);
	}
}
