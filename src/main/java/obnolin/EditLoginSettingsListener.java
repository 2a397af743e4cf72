/*
 * Routes each action event, unchanged, to editLoginSettings on the MainFrame it was created with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditLoginSettingsListener implements ActionListener{
	final MainFrame adaptee;
	EditLoginSettingsListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.editLoginSettings(evt);
	}
}
