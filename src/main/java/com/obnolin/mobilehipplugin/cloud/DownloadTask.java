package com.obnolin.mobilehipplugin.cloud;

import obnolin.Localizer;

import javax.swing.JOptionPane;

/**
 * Runs the dialog's download off the calling thread. Whether it succeeds or fails, it closes the
 * dialog afterwards, which lets the modal setVisible(true) in startDownloadProcess return.
 */
class DownloadTask implements Runnable {
	final InspectionDownloadDialog dialog;
	final String entityId;

	DownloadTask(InspectionDownloadDialog dialog, String entityId) {
		this.dialog=dialog;
		this.entityId=entityId;
	}
/* (non-Javadoc)
 * @see java.lang.Runnable#run()
 */
@Override
public void run() {
    try {
    	Localizer.debugLog("Running download thread.");
    	dialog.performDownload(this.entityId);
    	Localizer.debugLog("Download thread ended.");
    } catch (Exception e) {
    	e.printStackTrace();
    	JOptionPane.showMessageDialog(null,"An unknown error occurred while downloading the inspection from Cloud.\nPlease try again.", "Download Failed",JOptionPane.ERROR_MESSAGE);
    } finally {
		Localizer.debugLog("Closing dialog.");
		// Hiding the dialog and clearing the volatile thread field run even after a failure, so
		// the dialog never stays stuck open.
		dialog.setVisible(false);
		dialog.downloadThread = null;
    }
}

}
