/*
 * Passes each action event, unchanged, to showHomeBinderSettings on the MainFrame given when it
 * was constructed.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeBinderSettingsListener implements ActionListener{
	final MainFrame adaptee;
	HomeBinderSettingsListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showHomeBinderSettings(evt);
	}
}
