/*
 * Forwards each action event to the dialog's onGenerateList; the dialog attaches it to its
 * Generate List button.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateListListener implements ActionListener {
	final TabColorDialog dialog;

	GenerateListListener(TabColorDialog colorDialog) {
		dialog = colorDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onGenerateList(e);		
	}

}
