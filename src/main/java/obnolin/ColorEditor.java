package obnolin;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edit the Color in this cell with a color chooser.
 */
public class ColorEditor extends AbstractCellEditor implements
		ActionListener, TableCellEditor {

	/**
	 * Taken from the cell when editing starts. It is replaced only when the chooser is closed with
	 * OK.
	 */
	Color currentColor;

	JButton editButton;

	public ColorEditor() {
		editButton = new JButton();
		// actionPerformed checks this command, so the chooser opens only from this button.
		editButton.setActionCommand("edit");
		editButton.addActionListener(this);
		editButton.setBorderPainted(false);
	}

	public void actionPerformed(final ActionEvent e) {
		if ("edit".equals(e.getActionCommand())) {
			// The user has clicked the cell, so bring up the color chooser.
			editButton.setBackground(currentColor);
			JColorChooser chooser = new JColorChooser();
			chooser.setColor(currentColor);
			final Object[] options = { "OK", "Cancel" };
			// This returns the index of the option chosen. 0 is OK; Cancel or closing the dialog
			// gives another value and keeps the old colour.
			final int result = JOptionPane.showOptionDialog(
					Main.frame, chooser, "Pick a Color",
					JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
					null, options, options[0]);

			// user hits OK button
			if (result == 0) {
				currentColor = chooser.getColor();
			}
			// Editing stops in every case, so the table reads currentColor, which is unchanged
			// after Cancel.
			fireEditingStopped();
		}
	}

	// Implement the method defined by CellEditor.
	@Override
	public Object getCellEditorValue() {
		return currentColor;
	}

	// Implement the one method defined by TableCellEditor.
	@Override
	public Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int row,
			final int column) {
		currentColor = (Color) value;
		return editButton;
	}

}
