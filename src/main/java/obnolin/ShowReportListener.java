/*
 * Hands each action event straight to showReport on the MainFrame given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowReportListener implements ActionListener{
	final MainFrame adaptee;
	ShowReportListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showReport(evt);
	}
}
