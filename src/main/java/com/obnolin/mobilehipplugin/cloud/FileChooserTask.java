/*
 * Runnable that shows a JavaFX open-file dialog filtered to .tpz archives and stores the pick, or
 * null on cancel, in the given dialog's chosenFile field. The starting folder comes from the
 * static UploadDialog.lastSelectedFile, falling back to a Data folder under
 * MainFrame.appDirectory. UploadDialog.selectTemplate runs it with PlatformImpl.runAndWait, so it
 * executes on the JavaFX thread and chosenFile is set before the caller reads it.
 */
package com.obnolin.mobilehipplugin.cloud;

import obnolin.Localizer;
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
            Localizer.debugLog("directoryName != null");

            // A remembered folder is used as is; a remembered file gives its parent, which can be
            // null.
            if (UploadDialog.lastSelectedFile.isDirectory()) {
                Localizer.debugLog("directory before setting: " + UploadDialog.lastSelectedFile);
                parentDirectory = UploadDialog.lastSelectedFile.getAbsolutePath();
                Localizer.debugLog("directory after setting filterPath: " + parentDirectory);
            } else {
                Localizer.debugLog("file before setting: " + UploadDialog.lastSelectedFile);
                parentDirectory = UploadDialog.lastSelectedFile.getParent();
                Localizer.debugLog("directory after setting filterPath: " + parentDirectory);
            }
        }

        // A null or missing folder leaves the chooser at its default starting place.
        if (parentDirectory != null && new File(parentDirectory).exists()) {
            fileChooser.setInitialDirectory(new File(parentDirectory));
            Localizer.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
        }

        ExtensionFilter extFilter = new ExtensionFilter("Acme Template Files", "*.tpz");
        fileChooser.getExtensionFilters().add(extFilter);

        Localizer.debugLog("Extensions Set");

        Localizer.debugLog("Opening FileChooser");
        // Blocks until the user picks or cancels; the null owner ties the dialog to no window.
        dialog.chosenFile = fileChooser.showOpenDialog(null);

        Localizer.debugLog("Opened FileChooser");
    }

}
