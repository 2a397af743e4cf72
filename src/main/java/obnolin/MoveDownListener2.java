/*
 * Moves selected comments one row down, keeping them selected.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownListener2 implements ActionListener {
		final SelectionPanel sp;

		MoveDownListener2(SelectionPanel sp) {
			this.sp = sp;
		}

		public void actionPerformed(ActionEvent e) {
			int[] indices = sp.list.getSelectedIndices();
			// Runs bottom up and skips rows blocked by the end or a selected row just below, so
			// with five rows {3,4} stays while {2,3} becomes {3,4}.
			for (int i = indices.length - 1; i >= 0; i--) {
				if (indices[i] != sp.materialTypes.size() - 1
						&& (i == indices.length - 1 || indices[i] + 1 != indices[i + 1])) {
					sp.swapItems(indices[i], indices[i] + 1);
					indices[i]++;
				}
			}
			sp.list.setSelectedIndices(indices);
			sp.list.updateUI();
		}
	}
