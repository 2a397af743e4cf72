/*
 * Forwards each change event to the dialog's onDefaultBgToggled; the dialog registers it on its
 * default-background check box.
 */
package obnolin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DefaultBgToggleListener implements ChangeListener {
	final TabColorDialog dialog;
	
	DefaultBgToggleListener(TabColorDialog tabDialog) {
		this.dialog = tabDialog;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		dialog.onDefaultBgToggled(e);
		
	}

}
