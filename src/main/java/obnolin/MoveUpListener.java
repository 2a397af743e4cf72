/*
 * Moves selected comments one row up, keeping them selected.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener implements ActionListener {
		final SelectionPanel sp;

		MoveUpListener(SelectionPanel sp) {
			this.sp = sp;
		}

		public void actionPerformed(ActionEvent e) {
			int[] indices = sp.list.getSelectedIndices();
			for (int i = 0; i < indices.length; i++) {
				// Indices ascend, so indices[i] == i means rows 0..i are packed at the top and
				// stay; {0,2} becomes {0,1}.
				if (indices[i] != i) {
					sp.swapItems(indices[i], indices[i] - 1);
					indices[i]--;
				}
			}
			sp.list.setSelectedIndices(indices);
			sp.list.updateUI();
		}
	}
