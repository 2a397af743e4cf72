/*
 * Hands each action event straight to showHonLogin on the MainFrame given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HonLoginListener implements ActionListener{
	final MainFrame adaptee;
	HonLoginListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showHonLogin(evt);
	}
}
