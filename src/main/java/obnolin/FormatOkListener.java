/*
 * Confirms the Format Text dialog: sets applied, closes it, and copies the chosen family and size
 * into FormatTextAction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormatOkListener implements ActionListener{
	final FormatTextAction action;
	
	FormatOkListener(FormatTextAction formattextaction){

    	 action= formattextaction;
	}
	 	public void actionPerformed(ActionEvent e){
		  action.applied = true;
		  action.dialog.dispose();
		  action.fontFamily = (String)action.fontCombo.getSelectedItem();
		  // The size combo is editable, so typed 14 parses to 14.0, while non-numeric text throws
		  // NumberFormatException.
		  action.fontSize = Float.parseFloat(action.sizeCombo.getSelectedItem().toString());
	 	}
	 
}
