/*
 * Background job started by onConvert. It runs the conversion and reports the result in a message
 * box. On success it hides the dialog; on failure it re-enables the controls.
 */
package com.obnolin.media;

import obnolin.Localizer;

import javax.swing.JOptionPane;

class ConvertTask implements Runnable {
	final VideoConvertDialog dialog;

	ConvertTask(VideoConvertDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {

		try {
			Localizer.debugLog("Target Path: "  + dialog.targetPath);
			dialog.runConversion();
			JOptionPane.showMessageDialog(null, "Conversion Complete");
			dialog.setVisible(false);
		}

		catch(Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "Conversion Failed...!!!");
			dialog.cancelButton.setEnabled(true);
			dialog.convertButton.setEnabled(true);
			dialog.browseButton.setEnabled(true);
			dialog.sourcePathField.setEnabled(true);
		}

		// Reached after both success and failure, so onConvert can start another conversion.
		dialog.conversionThread = null;
	}
}
