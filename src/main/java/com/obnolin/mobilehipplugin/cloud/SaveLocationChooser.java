package com.obnolin.mobilehipplugin.cloud;

import obnolin.Localizer;
import obnolin.MainFrame;

import java.io.File;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

/**
 * Runs on the JavaFX thread through PlatformImpl.runAndWait. It opens a save chooser for .hzf
 * files and writes the result into the dialog's selectedFile, or null on cancel. The start folder
 * defaults to Client Data under the app directory, which is created first if missing. If
 * lastSaveDirectory is set, the start folder becomes that folder or, when it is a file, the folder
 * holding it.
 */
class SaveLocationChooser implements Runnable {
	final InspectionDownloadDialog dialog;
	final String inspectionName;
	SaveLocationChooser(InspectionDownloadDialog dialog, String inspectionName){
		this.dialog=dialog;
		this.inspectionName=inspectionName;
	}
	
	@Override
	public void run() {
				File f = new File(MainFrame.appDirectory+"/Client Data");
				if (!f.exists()) {// Client Data folder doesn't exist, so create it
					Localizer.debugLog("Client Data doesn't exist, create it!");
					f.mkdirs();

				}
				FileChooser fileChooser = new FileChooser();
		        String parentDirectory = MainFrame.appDirectory+"/Client Data";// default path

		        // selectDownloadLocation stores the chosen file itself here, so the else branch is
		        // the usual one after a save. Example: .../Client Data/SiteA.hzf is not a
		        // directory, so its parent, .../Client Data, becomes the start folder.
		        if (InspectionDownloadDialog.lastSaveDirectory != null) {// a location was chosen before
		            Localizer.debugLog("directoryName != null");
		            if (InspectionDownloadDialog.lastSaveDirectory.isDirectory()) {
		                Localizer.debugLog("directory before setting: "
		                        + InspectionDownloadDialog.lastSaveDirectory);
		                parentDirectory = InspectionDownloadDialog.lastSaveDirectory
		                        .getAbsolutePath();
		                Localizer.debugLog("directory after setting filterPath: "
		                        + parentDirectory);
		            } else {// last location is a file, use its folder
		                Localizer.debugLog("file before setting: "
		                        + InspectionDownloadDialog.lastSaveDirectory);
		                parentDirectory = InspectionDownloadDialog.lastSaveDirectory
		                        .getParent();

		                Localizer.debugLog("directory after setting filterPath: "
		                        + parentDirectory);
		            }
		        }

		        // The start folder and suggested name are set only when the folder still exists
		        // (for example, a folder deleted since the last save); otherwise the chooser keeps
		        // its own defaults and suggests no name.
		        if (parentDirectory != null && (new File(parentDirectory)).exists()) {
		            fileChooser.setInitialDirectory(new File(parentDirectory));

		            fileChooser.setInitialFileName(inspectionName + "." + "hzf");
		            Localizer.debugLog("parentDirectory: "
		                    + fileChooser.getInitialDirectory().getAbsolutePath());
		            Localizer.debugLog("inspectionName: " + inspectionName + "."
		                    + "hzf");
		        }

		        ExtensionFilter extensionFilter = new ExtensionFilter(
		                "ObnoLin Inspection Files", "*.hzf");
		        fileChooser.getExtensionFilters().add(extensionFilter);

		        Localizer.debugLog("Extensions Set");

		        Localizer.debugLog("Opening FileChooser");
		        // showSaveDialog blocks until the user picks a file or cancels, and returns null
		        // on cancel, which selectDownloadLocation treats as abort.
		        dialog.selectedFile = fileChooser
		                .showSaveDialog(null);
		        Localizer.debugLog("Opened FileChooser");
	}
	
}
