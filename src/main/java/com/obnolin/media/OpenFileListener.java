/*
 * Forwards browse button clicks to the dialog's onBrowse, printing any exception instead of
 * letting it escape the listener.
 */
package com.obnolin.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileListener implements ActionListener {

	final VideoConvertDialog dialog;

	OpenFileListener(VideoConvertDialog dialog) {

		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {

		try {
			dialog.onBrowse(e);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
