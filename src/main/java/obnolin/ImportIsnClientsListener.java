/*
 * Routes each action event, unchanged, to importIsnClients on the MainFrame it was created with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportIsnClientsListener implements ActionListener{
	final MainFrame adaptee;
	ImportIsnClientsListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.importIsnClients(evt);
	}
}
