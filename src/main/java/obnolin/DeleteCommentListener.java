/*
 * Deletes the selected comments from the panel's backing vector when the delete action fires, then
 * refreshes the list.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;

class DeleteCommentListener implements ActionListener {

	final SelectionPanel sp;

	DeleteCommentListener(SelectionPanel sp) {
		this.sp = sp;
	}

	public void actionPerformed(ActionEvent e) {
		deleteSelected(sp.list, sp.materialTypes);
	}

	// Deletes the rows selected in a list (asks first when there are more than one)
	static void deleteSelected(JList list, Vector items) {
		// Starts as YES_OPTION (0), so one selected row is deleted without a prompt; with none
		// selected the loop does nothing.
		int choice = 0;
		int[] indices = list.getSelectedIndices();
		if (indices.length > 1) {
			choice = JOptionPane.showConfirmDialog(Main.frame, "<html>You have more than 1 comment selected to delete.<br /> Are you sure you want to delete them?</html>", "Are You Sure?", JOptionPane.YES_NO_OPTION);
		}
		if (choice == JOptionPane.YES_OPTION) {
			// Highest index first, so removing {1,3} takes 3 then 1 without shifting the other.
			for (int i = indices.length - 1; i >= 0; i--) {
				items.removeElementAt(indices[i]);
			}
		}
		list.updateUI();
		list.clearSelection();
	}
}
