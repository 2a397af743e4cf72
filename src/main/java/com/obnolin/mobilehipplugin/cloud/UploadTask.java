/*
 * Body of the upload thread: runs uploadTemplate, shows a generic failure box for any Exception
 * that escapes it, and in the finally block hides the dialog and clears its uploadThread field.
 * Hiding the dialog returns control to startUploadProcess, which is blocked in the modal
 * setVisible(true).
 */
package com.obnolin.mobilehipplugin.cloud;

import obnolin.Localizer;

import javax.swing.JOptionPane;

class UploadTask implements Runnable {
    final UploadDialog dialog;
    UploadTask(UploadDialog dialog) {
        super();
        this.dialog = dialog;
    }

	@Override
	public void run() {
        try {
            Localizer.debugLog("Running upload thread.");
            dialog.uploadTemplate();
            Localizer.debugLog("Upload thread ended.");
        } catch (Exception ex) {
            ex.printStackTrace();

            JOptionPane.showMessageDialog(null, "An unknown error occurred while uploading the template to Cloud.\nPlease try again.", "Upload Failed", JOptionPane.ERROR_MESSAGE);
        } finally {
            Localizer.debugLog("Closing dialog.");
            dialog.setVisible(false);
            dialog.uploadThread = null;
        }
    }
}
