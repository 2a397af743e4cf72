/*
 * Forwards each action event to the dialog's onOk handler, which stores the choices and hides the
 * dialog.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
	final TabColorDialog dialog;
	
	OkListener(TabColorDialog tabDialog) {
		this.dialog = tabDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onOk(e);		
	}

}
