/*
 * Closes the Format Text dialog, ending FormatTextAction's modal wait, without touching applied or
 * the chosen font and size.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormatCancelListener implements ActionListener{
	final FormatTextAction action;
	FormatCancelListener(FormatTextAction formattextaction){
		action = formattextaction;
	}
	 public void actionPerformed(ActionEvent e){

		  action.dialog.dispose();
	}
}
