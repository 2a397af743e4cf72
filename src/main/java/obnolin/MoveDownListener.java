/*
 * Moves each selected entry of damageStatusVector one place down and keeps the moved entries
 * selected.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//move items down.
class MoveDownListener implements ActionListener {
final DamagePanel parent;
    
    MoveDownListener(final DamagePanel parent) {
        this.parent = parent;
    }

public void actionPerformed(ActionEvent e) {
		int[] indices = parent.damageStatusList.getSelectedIndices();
		//go from last to first to move.
		int limit = parent.damageStatusVector.size() - 1;
		// limit stops a lower entry from moving into a slot that is still held. With 5 items,
		// {3,4} stays put, while {1,3} becomes {2,4}.
		for (int i = indices.length - 1; i >= 0; i--) {
			if(indices[i] < limit){
				parent.swap(indices[i] , indices[i] + 1, parent.damageStatusVector);
				indices[i] = indices[i] + 1;
			}
			limit = indices[i] - 1;
		}
		parent.damageStatusList.setSelectedIndices(indices);
		parent.damageStatusList.updateUI();
	}
    }//end MoveDownListener
