package com.obnolin.mobilehipplugin.cloud;

import obnolin.DebugLog;
import obnolin.MainFrame;

import java.io.File;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

class FileChooserTask implements Runnable {
    final UploadDialog dialog;
    FileChooserTask(UploadDialog dialog) {
        super();
        this.dialog = dialog;
    }

	@Override
	public void run() {
        FileChooser fileChooser = new FileChooser();

        String parentDirectory = MainFrame.appDirectory + "/" + "Data";

        if (UploadDialog.lastSelectedFile != null) {
            DebugLog.debugLog("directoryName != null");

            if (UploadDialog.lastSelectedFile.isDirectory()) {
                DebugLog.debugLog("directory before setting: " + UploadDialog.lastSelectedFile);
                parentDirectory = UploadDialog.lastSelectedFile.getAbsolutePath();
                DebugLog.debugLog("directory after setting filterPath: " + parentDirectory);
            } else {
                DebugLog.debugLog("file before setting: " + UploadDialog.lastSelectedFile);
                parentDirectory = UploadDialog.lastSelectedFile.getParent();
                DebugLog.debugLog("directory after setting filterPath: " + parentDirectory);
            }
        }

        if (parentDirectory != null && new File(parentDirectory).exists()) {
            fileChooser.setInitialDirectory(new File(parentDirectory));
            DebugLog.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
        }

        ExtensionFilter extFilter = new ExtensionFilter("Acme Template Files", "*.tpz");
        fileChooser.getExtensionFilters().add(extFilter);

        DebugLog.debugLog("Extensions Set");

        DebugLog.debugLog("Opening FileChooser");
        dialog.chosenFile = fileChooser.showOpenDialog(null);

        DebugLog.debugLog("Opened FileChooser");
    }

}
