/*
 * Forwards each action event to setFontSize130 on the MainFrame it holds, keeping no state itself.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize130Listener implements ActionListener{
	final MainFrame adaptee;
	FontSize130Listener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.setFontSize130(evt);
	}
}
