package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events of a photo slot check box to {@link PhotoEditorPanel#onSummaryChanged(ItemEvent)}.
 */
class SlotItemListenerThree implements ItemListener {
	final PhotoEditorPanel panel;

	SlotItemListenerThree(PhotoEditorPanel panel) {
		this.panel = panel;
	}

	/**
	 * Runs when the box is ticked and when it is unticked. The event's state change tells which.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		panel.onSummaryChanged(e);
	}
}
