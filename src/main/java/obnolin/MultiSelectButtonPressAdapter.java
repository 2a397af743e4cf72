/*
 * Forwards each mouse press on the button to handleMouseClick, so the popup opens on press rather
 * than on click.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MultiSelectButtonPressAdapter extends MouseAdapter {
	final MultiSelectButton button;
	MultiSelectButtonPressAdapter(MultiSelectButton button) {
		super();
		this.button = button;
	}
	public void mousePressed(MouseEvent event) {
		button.handleMouseClick(event);
	}
}
