/*
 * Forwards Cancel button clicks to the owning dialog's onCancel, which hides the dialog.
 */
package com.obnolin.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final VideoConvertDialog dialog;

	CancelListener(VideoConvertDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.onCancel(e);
	}
}
