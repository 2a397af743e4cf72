/*
 * Stores the index of the separator combo box's selected entry in separatorChoice each time the
 * box fires.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeparatorChangeListener implements ActionListener {
//drop down change listeners
final DamagePanel parent;
    
    SeparatorChangeListener(final DamagePanel parent) {
        this.parent = parent;
    }
    public void actionPerformed(ActionEvent e){
    	// When nothing is selected the previous choice is kept instead of storing -1.
    	if(parent.separatorComboBox.getSelectedItem()!=null) {
    		parent.separatorChoice= parent.separatorComboBox.getSelectedIndex();
    	}
    }
}//end SeparatorChangeListener
