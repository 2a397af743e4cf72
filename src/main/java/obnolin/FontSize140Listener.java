/*
 * Forwards each action event to setFontSize140 on the MainFrame it holds, keeping no state itself.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize140Listener implements ActionListener{
	final MainFrame adaptee;
	FontSize140Listener(MainFrame adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent evt){
		adaptee.setFontSize140(evt);
	}
}
