package obnolin;

import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * AbstractColorChooserPanel extension that creates the line separator
 * checkbox
 * 
 */
class SeparatorLinePanel extends AbstractColorChooserPanel {

	final ItemAppearancePanel owner;

	/**
	 * Constructor
	 */
	SeparatorLinePanel(ItemAppearancePanel listener) {
		owner = listener;
	}

	/**
	 * @see javax.swing.colorchooser.AbstractColorChooserPanel#buildChooser()
	 */
	public void buildChooser() {

		// Called when the panel is installed in the chooser. It shows only the separator checkbox
		// from ItemAppearancePanel, with no color controls.
		setLayout(new GridLayout(0, 1));
		owner.separatorCheckBox
				.setSelected(MainFrame.templateInfo.isShowItemBarSeparator());

		// add item listener to auto update model when checkbox is changed
		owner.separatorCheckBox.addItemListener(new SeparatorLineListener(this));
		add(owner.separatorCheckBox);

	} // end buildChooser

	/**
	 * @see javax.swing.colorchooser.AbstractColorChooserPanel#updateChooser()
	 */
	public void updateChooser() {
	} // end updateChooser()

	/**
	 * @see javax.swing.colorchooser.AbstractColorChooserPanel#getDisplayName()
	 */
	public String getDisplayName() {
		// Used as this panel's tab title in the chooser.
		return "Line Separator";
	}

	/**
	 * @see javax.swing.colorchooser.AbstractColorChooserPanel#getSmallDisplayIcon()
	 */
	public Icon getSmallDisplayIcon() {
		// No icon; the tab shows only its display name.
		return null;
	}

	/**
	 * @see javax.swing.colorchooser.AbstractColorChooserPanel#getLargeDisplayIcon()
	 */
	public Icon getLargeDisplayIcon() {
		return null;
	}

}
