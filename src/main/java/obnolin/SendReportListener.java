/*
 * Hands each action event straight to sendReport on the MainFrame given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendReportListener implements ActionListener{
	final MainFrame adaptee;
	SendReportListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.sendReport(evt);
	}
}
