package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Saves the caption of a photo slot as it is typed.
 */
class SlotKeyReleaseListener extends KeyAdapter {
	final PhotoEditorPanel panel;

	SlotKeyReleaseListener(PhotoEditorPanel panel) {
		this.panel = panel;
	}

	/**
	 * On key release the field already holds the typed character, which it does not yet hold on
	 * key press.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		panel.saveCaptionOnKey(e);
	}
}
