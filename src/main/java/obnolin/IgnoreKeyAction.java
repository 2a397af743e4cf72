/*
 * Does nothing when performed; the dialog maps it onto the table's Tab, Left and Right actions so
 * those keys have no effect.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IgnoreKeyAction extends AbstractAction {
	final TabColorDialog dialog;
	
	IgnoreKeyAction(TabColorDialog tabDialog) {
		super();
		this.dialog = tabDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {}

}
