/*
 * Forwards each action event it receives to the dialog's onCancel handler.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final TabColorDialog dialog;
	
	CancelListener(TabColorDialog tabDialog) {
		this.dialog = tabDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onCancel(e);		
	}

}
