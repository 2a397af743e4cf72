/*
 * Removes the selected rows of both comment lists from their backing vectors, then clears the
 * selections and repaints the lists.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//"<< Delete": removes the selected comments from the black (minor) and red (major) lists
class CoverCheckListener implements ActionListener {

	final DamagePanel panel;

	CoverCheckListener(DamagePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		int[] black = panel.damageStatusBlackList.getSelectedIndices();
		// getSelectedIndices is ascending, so removal runs from the highest index down. Selecting
		// 1 and 3 removes 3, then 1; the other order would shift 3 to 2.
		for (int i = black.length - 1; i >= 0; i--) {
			panel.damageStatusBlackVector.removeElementAt(black[i]);
		}
		int[] red = panel.damageStatusRedList.getSelectedIndices();
		for (int i = red.length - 1; i >= 0; i--) {
			panel.damageStatusRedVector.removeElementAt(red[i]);
		}
		panel.damageStatusBlackList.clearSelection();
		panel.damageStatusRedList.clearSelection();
		panel.damageStatusBlackList.updateUI();
		panel.damageStatusRedList.updateUI();
	}
}
