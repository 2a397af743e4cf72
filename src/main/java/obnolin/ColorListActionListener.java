/*
 * Handles the four buttons that edit the advanced color list shown in the owning panel's table,
 * and picks the action by each button's component name rather than its label. Each branch edits
 * the shared list in MainFrame.templateInfo, either directly or through the owner's swapColors,
 * and the table is then made to re-read that list. None of the branches moves or deletes row 0.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

class ColorListActionListener implements ActionListener {

	final AdvancedColorsPanel owner;

	ColorListActionListener(AdvancedColorsPanel panel) {
		super();
		this.owner = panel;
	}

	public void actionPerformed(ActionEvent evt)  {
		try {
			if (((JButton)evt.getSource()).getName().equals("Move Up")) {
				// Only rows from index 2 up can move up. After the swap the selection moves one
				// row up to follow the moved color, e.g. row 3 swaps with row 2 and row 2 becomes
				// selected.
				if (owner.colorTable.getSelectedRow() > 1) {
					owner.swapColors(owner.colorTable.getSelectedRow(), owner.colorTable.getSelectedRow() - 1);
					owner.colorTable.setRowSelectionInterval(owner.colorTable.getSelectedRow() - 1, owner.colorTable.getSelectedRow() - 1);
				}
			}
			else if (((JButton)evt.getSource()).getName().equals("Move Down")) {
				// The row must be neither 0 nor the last one. With five colors, row 3 swaps with
				// row 4 and row 4 becomes selected, while row 4 itself stays put.
				if (owner.colorTable.getSelectedRow() != 0 && owner.colorTable.getSelectedRow() < MainFrame.templateInfo.getAdvancedColors().size() - 1) {
					owner.swapColors(owner.colorTable.getSelectedRow(), owner.colorTable.getSelectedRow() + 1);
					owner.colorTable.setRowSelectionInterval(owner.colorTable.getSelectedRow() + 1, owner.colorTable.getSelectedRow() + 1);
					Localizer.debugLog("Move Down");
				}
			}
			else if (((JButton)evt.getSource()).getName().equals("Add Color")) {
				JColorChooser newColor = new JColorChooser();
				Object[] options = {Localizer.translate("Done",Localizer.STYLE_PLAIN)};
				// The dialog offers only a Done option and its return value is ignored, so
				// whatever color the chooser holds when it closes is appended to the end of the
				// list as a hex string.
				JOptionPane.showOptionDialog(Main.frame,newColor,"Choose Your New Color",
									   JOptionPane.CLOSED_OPTION,
									   JOptionPane.PLAIN_MESSAGE,
									   null,
									   options,
									   options[0]);
				MainFrame.templateInfo.getAdvancedColors().add(Localizer.toHexString(newColor.getColor()));
			}
			else if (((JButton)evt.getSource()).getName().equals("Delete Color")) {
				if (owner.colorTable.getSelectedRow() != 0) {
					MainFrame.templateInfo.getAdvancedColors().remove(owner.colorTable.getSelectedRow());
				}
			}
			// Runs after every branch so the table shows the changed list.
			owner.colorTable.validate();
			owner.colorTable.updateUI();
		}
		catch (Exception e) {
			Localizer.debugLog("Error");
			e.printStackTrace();
		}
	}
}
