package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Deletes the selected available comments of a damage panel
class DeleteActionListener implements ActionListener {

	final DamagePanel panel;

	/**
	 * Shares DeleteCommentListener's deletion, given this panel's status list and vector.
	 */
	DeleteActionListener(DamagePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		DeleteCommentListener.deleteSelected(panel.damageStatusList, panel.damageStatusVector);
	}
}
