/*
 * Routes each action event, unchanged, to showIsnLoginSettings on the MainFrame it was created
 * with.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IsnLoginSettingsListener implements ActionListener{
	final MainFrame adaptee;
	IsnLoginSettingsListener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.showIsnLoginSettings(evt);
	}
}
