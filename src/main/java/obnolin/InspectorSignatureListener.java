/*
 * Passes each action event, unchanged, to showInspectorSignature on the MainFrame given when it
 * was constructed.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectorSignatureListener implements ActionListener{
	final MainFrame adaptee;
	InspectorSignatureListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showInspectorSignature(evt);
	}
}
