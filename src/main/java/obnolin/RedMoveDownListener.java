/*
 * Moves each selected row of the red list down one place in damageStatusRedVector and reselects
 * the moved rows; a selected block already at the bottom stays where it is.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedMoveDownListener implements ActionListener{
    final DamagePanel panel;
    
    RedMoveDownListener(DamagePanel panel){
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        int[] s = panel.damageStatusRedList.getSelectedIndices();
        for(int i=s.length-1; i>=0; i--){
            // From the last selection upward, a row moves unless it is the last row or the
            // selected row just below it stayed put; [2,3] in five rows becomes [3,4].
            if (s[i] != panel.damageStatusRedVector.size()-1 && (i == s.length-1 || s[i]+1 != s[i+1])){
                panel.swap(s[i], s[i]+1,panel.damageStatusRedVector);
                s[i]++;
            }
        }
        panel.damageStatusRedList.setSelectedIndices(s);
        panel.damageStatusRedList.updateUI();
    }
}
