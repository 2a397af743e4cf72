/*
 * Disposes the given text dialog when its window is being closed.
 */
package obnolin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseAdapter extends WindowAdapter {
	final TextEditDialog dialog;
	DialogCloseAdapter(TextEditDialog dialog) {
		this.dialog = dialog;
	}
	public void windowClosing(WindowEvent evt) {
		dialog.dispose();
	}
}
