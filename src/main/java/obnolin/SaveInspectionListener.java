/*
 * Routes each action event, unchanged, to saveInspection on the MainFrame it was created with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveInspectionListener implements ActionListener{
	final MainFrame adaptee;
	SaveInspectionListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.saveInspection(evt);
	}
}
