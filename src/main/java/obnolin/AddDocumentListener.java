/*
 * Passes each add-document button click straight to the owning DocumentPanel's createDocument,
 * which does all the work.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddDocumentListener implements ActionListener
{
	final DocumentPanel panel;
	
	AddDocumentListener (DocumentPanel owner)
	{
		panel = owner;
	}
	
	public void actionPerformed (ActionEvent evt) 
	{
		panel.createDocument(evt);
	}
}
