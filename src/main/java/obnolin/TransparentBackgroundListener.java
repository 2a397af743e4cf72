/*
 * Copies the transparent background checkbox's state into templateInfo's item description
 * transparency flag whenever that checkbox changes.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TransparentBackgroundListener implements ItemListener {

	final TransparentBackgroundPanel owner;

	/**
	 * Constructor
	 */
	TransparentBackgroundListener(TransparentBackgroundPanel bkPanel) {
		owner = bkPanel;
	}

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent event) {
		// owner.owner reaches the ItemAppearancePanel through the TransparentBackgroundPanel; the
		// checkbox is read directly, so both selection and deselection store the current value.
		MainFrame.templateInfo.setItemDescriptionTransparent(owner.owner.transparentCheckBox.isSelected());
		
	}
}
