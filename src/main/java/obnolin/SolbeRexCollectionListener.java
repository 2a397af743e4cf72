/*
 * Passes each action event, unchanged, to showSolbeRexCollection on the MainFrame given when it
 * was constructed.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SolbeRexCollectionListener implements ActionListener{
	final MainFrame adaptee;
	SolbeRexCollectionListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showSolbeRexCollection(evt);
	}
}
