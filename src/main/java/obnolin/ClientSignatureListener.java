/*
 * Passes each action event, unchanged, to showClientSignature on the MainFrame held from
 * construction, keeping no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientSignatureListener implements ActionListener{
	final MainFrame adaptee;
	ClientSignatureListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showClientSignature(evt);
	}
}
