/*
 * Moves each selected row of the main damage list up one place in damageStatusVector and reselects
 * the moved rows; a selected block already at the top stays where it is.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainMoveUpListener implements ActionListener{
    final DamagePanel panel;

    MainMoveUpListener(final DamagePanel panel){
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
	int[] s = panel.damageStatusList.getSelectedIndices();
	for(int i=0; i<s.length; i++){
		// A row moves unless it is row 0 or sits just below a selected row that stayed put.
		if (s[i] != 0 && (i == 0 || s[i-1] != s[i]-1)){
			panel.swap(s[i],s[i]-1, panel.damageStatusVector);
			s[i]--;
		}
            }
	panel.damageStatusList.setSelectedIndices(s);	
	panel.damageStatusList.updateUI();
    }
}
