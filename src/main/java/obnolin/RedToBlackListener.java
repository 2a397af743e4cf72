/*
 * Moves the selected rows of the red list to the end of the black list in their original order,
 * then rebinds both JLists to their vectors and repaints them.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedToBlackListener implements ActionListener{
    
    final DamagePanel panel;
    RedToBlackListener(final DamagePanel panel){
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
	int[] s = panel.damageStatusRedList.getSelectedIndices();
	if(s.length>0){
            // Each item goes in at the black list's original size while the selection is walked
            // backwards, so red rows [0,2] land at the end as row 0 followed by row 2.
            int pos = panel.damageStatusBlackVector.size();
            for(int i=s.length-1; i>=0; i--){
                panel.damageStatusBlackVector.add(pos,panel.damageStatusRedVector.elementAt(s[i]));
	        // Removing the highest index first keeps the earlier selected indices valid.
	        panel.damageStatusRedVector.remove(s[i]);
            }
            panel.damageStatusBlackList.setListData(panel.damageStatusBlackVector);
            panel.damageStatusRedList.setListData(panel.damageStatusRedVector);
            panel.damageStatusBlackList.updateUI();
	    panel.damageStatusRedList.updateUI();
	}
    }
}
