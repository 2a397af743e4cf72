package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

//Deletes the selected available comments of a damage panel
class DeleteActionListener implements ActionListener {

	final DamagePanel panel;

	DeleteActionListener(DamagePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		int choice = 0;
		int[] indices = panel.damageStatusList.getSelectedIndices();
		if (indices.length > 1) {
			choice = JOptionPane.showConfirmDialog(Main.frame, "<html>You have more than 1 comment selected to delete.<br /> Are you sure you want to delete them?</html>", "Are You Sure?", JOptionPane.YES_NO_OPTION);
		}
		if (choice == JOptionPane.YES_OPTION) {
			for (int i = indices.length - 1; i >= 0; i--) {
				panel.damageStatusVector.removeElementAt(indices[i]);
			}
		}
		panel.damageStatusList.updateUI();
		panel.damageStatusList.clearSelection();
	}
}
