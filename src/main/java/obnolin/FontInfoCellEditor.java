/*
 * Table cell editor for FontInfo values. getTableCellEditorComponent stores the cell's FontInfo
 * and returns a borderless button, and clicking that button opens a font settings panel in a modal
 * option dialog. Save replaces fontInfo with the panel's result, or with a new default FontInfo
 * when the panel returns null. Cancel keeps the value the cell started with. Either way,
 * fireEditingStopped makes the table read fontInfo back through getCellEditorValue.
 */
package obnolin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edit the FontInfo object in this cell.
 * 
 * 
 */
public class FontInfoCellEditor extends AbstractCellEditor implements
		ActionListener, TableCellEditor {

	FontInfo fontInfo;

	FontSettingsPanel fontDialog;

	JButton editButton;

	public FontInfoCellEditor() {
		editButton = new JButton();
		editButton.setActionCommand("edit");
		editButton.addActionListener(this);
		editButton.setBorderPainted(false);
	}

	/**
	 * Only the "edit" command, set on the button in the constructor, opens the dialog; any other
	 * command only logs.
	 */
	public void actionPerformed(final ActionEvent e) {
		if ("edit".equals(e.getActionCommand())) {
			// The user has clicked the cell, so bring up the Font Settings
			// dialog.
			final FontInfo oldFontInfo = fontInfo;
			Localizer.debugLog("EDIT equals actionperformed");

			// Bring up the dialog.
			Localizer.debugLog("Data before edit: " + fontInfo.fontFamilyName
					+ ", " + fontInfo.getFontColor() + ", "
					+ fontInfo.getFontSize() + ", " + fontInfo.getFontStyle());

			fontDialog = new FontSettingsPanel("Section Font Info");
			fontDialog.applyFontInfo(fontInfo);

			final Object[] options = { "Save", "Cancel" };
			// showOptionDialog returns the index of the chosen option, so 0 means Save, 1 means
			// Cancel, and -1 means the dialog was closed, which is handled like Cancel.
			final int COLOR_CHOOSER_OK = JOptionPane.showOptionDialog(
					Main.frame, fontDialog, "Section Font Settings",
					JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
					null, options, options[0]);

			Localizer.debugLog("Font Settings result: "
					+ COLOR_CHOOSER_OK);

			// user hits Save button
			if (COLOR_CHOOSER_OK == 0) {
				if (fontDialog.getFontInfo() != null) {
					fontInfo = fontDialog.getFontInfo();
					Localizer.debugLog("Set new font info");
				} else {
					fontInfo = new FontInfo();
					Localizer.debugLog("Went with the default font");
				}
			} else {
				Localizer.debugLog("User cancelled");
			}

			// Editing is stopped after a Cancel too, so the table stores fontInfo, which then
			// still holds the original value.
			fireEditingStopped();
		} else {
			Localizer.debugLog("ok was pressed");
		}
	}

	// Implement the method defined by CellEditor.
	@Override
	public Object getCellEditorValue() {
		return fontInfo;
	}

	// Implement the one method defined by TableCellEditor.
	@Override
	public Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int x,
			final int y) {
		fontInfo = (FontInfo) value;
		return editButton;
	}

}
