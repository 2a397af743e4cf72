/*
 * On each action event, sets cancelled on the ForegroundColorAction it was built with, then
 * disposes that action's colorDialog, flag first.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCancelListener implements ActionListener{
	final ForegroundColorAction action;
	DialogCancelListener(ForegroundColorAction foregroundcoloraction){
		action = foregroundcoloraction;
	}
	public void actionPerformed(ActionEvent actionevent){
		action.cancelled = true;
		action.colorDialog.dispose();
	}
}
