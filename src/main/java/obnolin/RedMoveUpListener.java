/*
 * Moves each selected row of the red list up one place in damageStatusRedVector and keeps the
 * moved rows selected, so a block slides up until it meets the top.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedMoveUpListener implements ActionListener{
    final DamagePanel panel;
    
    RedMoveUpListener(DamagePanel panel){
        super();
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        int[] s = panel.damageStatusRedList.getSelectedIndices();
        for(int i=0; i<s.length; i++){					        								
            // A row moves unless it is row 0 or sits just below a selected row that stayed put;
            // [1,2] becomes [0,1].
            if (s[i] != 0 && (i == 0 || s[i-1] != s[i]-1)){
                panel.swap(s[i],s[i]-1, panel.damageStatusRedVector);
                s[i]--;
            }
        }
        panel.damageStatusRedList.setSelectedIndices(s);	
        panel.damageStatusRedList.updateUI();
    }
}
