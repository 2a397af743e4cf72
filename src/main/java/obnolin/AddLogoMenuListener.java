/*
 * Forwards every action event it receives, unchanged, to addLogo on the MainFrame supplied when it
 * is built.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddLogoMenuListener implements ActionListener{
	final MainFrame adaptee;
	AddLogoMenuListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.addLogo(evt);
	}
}
