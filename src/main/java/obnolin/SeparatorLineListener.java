/*
 * Copies the item separator checkbox's state into templateInfo whenever that checkbox changes.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SeparatorLineListener implements ItemListener {

	final SeparatorLinePanel owner;

	/**
	 * Constructor
	 */
	SeparatorLineListener(SeparatorLinePanel separator) {
		owner = separator;
	}

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent event) {
		// owner.owner reaches the ItemAppearancePanel through the SeparatorLinePanel; the checkbox
		// is read instead of the event, so every change stores the current state.
		MainFrame.templateInfo.setShowItemBarSeparator(owner.owner.separatorCheckBox.isSelected());
	}
}
