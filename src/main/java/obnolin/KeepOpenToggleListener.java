/*
 * Forwards each change event to the dialog's onKeepOpenToggled; the dialog registers it on its
 * keep-open check box.
 */
package obnolin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class KeepOpenToggleListener implements ChangeListener {
	final TabColorDialog dialog;
	
	KeepOpenToggleListener(TabColorDialog tabDialog) {
		this.dialog = tabDialog;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		dialog.onKeepOpenToggled(e);
		
	}

}
