/*
 * On each action event, sets noneChosen on the ForegroundColorAction it was built with, then
 * disposes that action's colorDialog, flag first.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOkListener implements ActionListener{
	final ForegroundColorAction action;
	DialogOkListener(ForegroundColorAction foregroundcoloraction){
		action = foregroundcoloraction;
	}
	public void actionPerformed(ActionEvent actionevent){
	   action.noneChosen = true;
		action.colorDialog.dispose();
	}
}
