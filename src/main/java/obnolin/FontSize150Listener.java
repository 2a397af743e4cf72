/*
 * Forwards each action event to setFontSize150 on the MainFrame it holds, keeping no state itself.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize150Listener implements ActionListener{
	final MainFrame adaptee;
	FontSize150Listener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.setFontSize150(evt);
	}
}
