/*
 * Routes each action event, unchanged, to editTemplate on the MainFrame it was created with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditTemplateListener implements ActionListener{
	final MainFrame adaptee;
	EditTemplateListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.editTemplate(evt);
	}
}
