/*
 * Hands each action event straight to promptDoeLogin on the MainFrame given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoeLoginListener implements ActionListener{
	final MainFrame adaptee;
	DoeLoginListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.promptDoeLogin(evt);
	}
}
