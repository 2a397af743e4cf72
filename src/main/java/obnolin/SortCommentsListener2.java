/*
 * Asks for confirmation, then sorts the strings in damageStatusVector with the default-locale
 * Collator. The result is written back in place and the list is refreshed.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;

import javax.swing.JOptionPane;

class SortCommentsListener2 implements ActionListener {
    final DamagePanel parent;
    
    SortCommentsListener2(final DamagePanel parent) {
        this.parent = parent;
    }
    
public void actionPerformed(ActionEvent e) {
		Object[] options = { "Yes", "No" };
    	int n = JOptionPane.showOptionDialog(Main.frame,
				"Are you SURE you want to sort these comments alphabetically?",
				"Hold on!",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE,
				null,     //do not use a custom Icon
				options,  //the titles of buttons
				options[1]); //default button title
    	
    	// Only "Yes" (index 0) sorts. "No", which is the default button, and closing the dialog
    	// (-1) leave the order as it is.
    	if(n==0){
			 String[] array = new String[parent.damageStatusVector.size()];
			for(int i = 0; i < parent.damageStatusVector.size(); i++){
				// Each element is cast to String, so any other element type throws
				// ClassCastException.
				array[i] = (String)parent.damageStatusVector.elementAt(i);
			}
			
			TextUtils.sortStrings(Collator.getInstance(), array);
             
			for(int i = 0; i < parent.damageStatusVector.size(); i++){
				parent.damageStatusVector.setElementAt(array[i], i);
			}
			parent.damageStatusList.updateUI();
			// The selection is cleared because the old indices no longer point at the same
			// comments.
			parent.damageStatusList.clearSelection();
    	}//end if
		} //end actionPerformed
    }//end sort comments class
