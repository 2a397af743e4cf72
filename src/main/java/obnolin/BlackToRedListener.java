/*
 * Moves the selected rows of the black list to the end of the red list, keeping their order, then
 * rebinds both JLists to their vectors and repaints them.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlackToRedListener implements ActionListener{
    
    final DamagePanel panel;
    BlackToRedListener(final DamagePanel panel){
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
	int[] s = panel.damageStatusBlackList.getSelectedIndices();
	if(s.length>0){
            // Every item is inserted at the red list's original size while the selection is walked
            // backwards, which keeps the original order: moving black rows [1,3] to a two-row red
            // list adds row 3 at index 2, then row 1 at index 2 ahead of it.
            int pos = panel.damageStatusRedVector.size();
	    for(int i=s.length-1; i>=0; i--){
                panel.damageStatusRedVector.add(pos,panel.damageStatusBlackVector.elementAt(s[i]));
                // Removing the highest index first keeps the lower selected indices pointing at
                // the right items.
                panel.damageStatusBlackVector.remove(s[i]);
	    }
            panel.damageStatusBlackList.setListData(panel.damageStatusBlackVector);
            panel.damageStatusRedList.setListData(panel.damageStatusRedVector);
	    panel.damageStatusBlackList.updateUI();
            panel.damageStatusRedList.updateUI();
        }
    }
}
