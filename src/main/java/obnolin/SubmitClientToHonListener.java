/*
 * Routes each action event, unchanged, to submitClientToHon on the MainFrame it was created with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitClientToHonListener implements ActionListener{
	final MainFrame adaptee;
	SubmitClientToHonListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.submitClientToHon(evt);
	}
}
