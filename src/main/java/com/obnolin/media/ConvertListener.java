/*
 * Forwards Convert button clicks to the dialog's onConvert, which checks the source and starts
 * conversion.
 */
package com.obnolin.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertListener implements ActionListener {

	final VideoConvertDialog dialog;

	ConvertListener(VideoConvertDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.onConvert(e);
	}
}
