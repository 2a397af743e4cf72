package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the client popup menu when the mouse is pressed.
 * 
 * 
 */
class InspectionWindowPopupListener extends MouseAdapter {
	final MainFrame Hie;

	InspectionWindowPopupListener(MainFrame Hie) {
		this.Hie = Hie;
	}

	public void mousePressed(MouseEvent me) {
    	// Shows the menu on any mouse press with any button, at the pointer position within the
    	// source component.
    	Hie.clientPopupMenu.show(me.getComponent(), me.getX(), me.getY());
    }
}
