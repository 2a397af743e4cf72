/*
 * Moves each selected row of the black list down one place in damageStatusBlackVector and
 * reselects the moved rows, so a selected block slides down as a unit until it reaches the bottom.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlackMoveDownListener implements ActionListener{
    
    final DamagePanel panel;
    BlackMoveDownListener(final DamagePanel panel){
        this.panel  = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
	int[] s = panel.damageStatusBlackList.getSelectedIndices();
	for(int i=s.length-1; i>=0; i--){
			// Working from the last selection upward, a row moves unless it is the last row or the
			// selected row just below it stayed put; with rows [3,4] selected in a five-row list,
			// nothing moves.
			if (s[i] != panel.damageStatusBlackVector.size()-1 && (i == s.length-1 || s[i]+1 != s[i+1])){
				panel.swap(s[i],s[i]+1,panel.damageStatusBlackVector);
				s[i]++;
			}
	}	panel.damageStatusBlackList.setSelectedIndices(s);
		panel.damageStatusBlackList.updateUI();
    }
}
