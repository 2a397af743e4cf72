/*
 * Copies the selected index of a SelectionPanel's separator combo box into its separatorChoice,
 * ignoring events while nothing is selected.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Separator drop down of a selection panel
class SelectionListener implements ActionListener {

	final SelectionPanel sp;

	SelectionListener(SelectionPanel sp) {
		this.sp = sp;
	}

	public void actionPerformed(ActionEvent e) {
		if (sp.separatorComboBox.getSelectedItem() != null) {
			sp.separatorChoice = sp.separatorComboBox.getSelectedIndex();
		}
	}
}
