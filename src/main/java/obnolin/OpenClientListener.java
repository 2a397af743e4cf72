/*
 * Hands each action event straight to openClient on the MainFrame given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenClientListener implements ActionListener{
	final MainFrame adaptee;
	OpenClientListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.openClient(evt);
	}
}
