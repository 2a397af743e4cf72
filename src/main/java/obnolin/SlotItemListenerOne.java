package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events of a photo slot check box to {@link PhotoEditorPanel#onUseCaptionChanged(ItemEvent)}.
 */
class SlotItemListenerOne implements ItemListener {
	final PhotoEditorPanel panel;

	SlotItemListenerOne(PhotoEditorPanel panel) {
		this.panel = panel;
	}

	/**
	 * Runs when the box is ticked and when it is unticked. The event's state change tells which.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		panel.onUseCaptionChanged(e);
	}
}
