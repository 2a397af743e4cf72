/*
 * After a Yes/No confirmation, sorts the panel's comments alphabetically in place and refreshes
 * the list.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;

import javax.swing.JOptionPane;

class SortListener implements ActionListener {
		final SelectionPanel sp;

		SortListener(SelectionPanel sp) {
			this.sp = sp;
		}

		public void actionPerformed(ActionEvent e1) {
         	

    		Object[] options = { "Yes",
                    "No" };
    		// Yes is option 0, matching YES_OPTION; No or closing the dialog leaves the list
    		// untouched.
    		int n = JOptionPane.showOptionDialog(Main.frame,
    			"Are you SURE you want to sort these comments alphabetically?",
    			"Hold on!",
    			JOptionPane.OK_CANCEL_OPTION,
    			JOptionPane.PLAIN_MESSAGE,
    			null,     //do not use a custom Icon
    			options,  //the titles of buttons
    			options[1]); //default button title
    		
    		if(n == JOptionPane.YES_OPTION){

    			// Copies the comments into an array, sorts it by the default locale's Collator and
    			// writes it back in order; each element must be a String or the cast fails.
    			String strings[] = new String[sp.materialTypes.size()];
    			for(int i1 = 0; i1 < sp.materialTypes.size(); i1++) {
    				strings[i1] = (String)sp.materialTypes.elementAt(i1);
    			}
    			TextUtils.sortStrings(Collator.getInstance(), strings);
    			for(int i1 = 0; i1 < sp.materialTypes.size(); i1++) {
    				sp.materialTypes.setElementAt(strings[i1], i1);
    			}
    			sp.list.updateUI();
    			sp.list.clearSelection();
    		}
    			
		}
	}
