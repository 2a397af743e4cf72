/*
 * Handles OK in the foreground color dialog by storing the chooser's color on the owning action.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForegroundOkListener implements ActionListener {

	final ForegroundColorAction owner;

	/**
	 * Constructor
	 */
	ForegroundOkListener(ForegroundColorAction action) {
		owner = action;
	}

	/**
	 * User selected OK button action
	 * 
	 */
	public void actionPerformed(ActionEvent event) {
		// The color is copied before dispose closes the modal dialog; ForegroundColorAction then
		// resumes after setVisible and applies selectedColor.
		owner.selectedColor = owner.colorChooser.getColor();
		owner.colorDialog.dispose();
	}
}
