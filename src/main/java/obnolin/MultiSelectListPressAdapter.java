/*
 * Sends each mouse press to the button's handleMouseClick; the list-backed constructor installs
 * this one.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MultiSelectListPressAdapter extends MouseAdapter {
	final MultiSelectButton button;
	MultiSelectListPressAdapter(MultiSelectButton button) {
		super();
		this.button = button;
	}
	public void mousePressed(MouseEvent event) {
		button.handleMouseClick(event);
	}
}
