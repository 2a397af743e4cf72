/*
 * Routes each action event, unchanged, to showSolbeRexLogin on the MainFrame it was created with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SolbeRexLoginListener implements ActionListener{
	final MainFrame adaptee;
	SolbeRexLoginListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showSolbeRexLogin(evt);
	}
}
