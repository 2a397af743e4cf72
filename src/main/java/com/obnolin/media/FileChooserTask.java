/*
 * Shows a JavaFX open dialog filtered to video files and stores the picked file in the dialog's
 * sourceFile, or null if the user cancels. chooseSourceFile runs it on the JavaFX thread through
 * runAndWait, so the caller reads sourceFile only after this returns. The starting folder comes
 * from the static lastSelectedFile, with the user's home as the fallback.
 */
package com.obnolin.media;

import obnolin.Localizer;

import java.io.File;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

class FileChooserTask implements Runnable {

	final VideoConvertDialog dialog;

	FileChooserTask(VideoConvertDialog dialog) {

		this.dialog = dialog;
	}

	public void run() {
		FileChooser fileChooser = new FileChooser();
		String filterPath = System.getProperty("user.home");
			
		if(VideoConvertDialog.lastSelectedFile != null) {
				
			Localizer.debugLog("directoryName != null");
			
			if(VideoConvertDialog.lastSelectedFile.isDirectory()) {
					
				Localizer.debugLog("directory before setting: " + VideoConvertDialog.lastSelectedFile);
				filterPath = VideoConvertDialog.lastSelectedFile.getAbsolutePath();
					
				Localizer.debugLog("directory after setting filterPath: " + filterPath);
			}
				
			else {
					
				Localizer.debugLog("file before setting: " + VideoConvertDialog.lastSelectedFile);
				File file =  VideoConvertDialog.lastSelectedFile;
				// For a file, start in its parent folder; getParent returns null for a bare name,
				// and the check below then skips it.
				filterPath = file.getParent();					
				Localizer.debugLog("file after setting filterPath: " + filterPath);	
			}
		}
		
		// Only an existing folder is used as the start; otherwise the chooser keeps its own
		// default.
		if(filterPath != null && (new File(filterPath).exists())) {
			fileChooser.setInitialDirectory(new File(filterPath));
			File parentDirectory = fileChooser.getInitialDirectory();
			Localizer.debugLog("parentDirectory: " + parentDirectory.getAbsolutePath());
		}
		
		ExtensionFilter extFilter = new ExtensionFilter("Video Files (3gp,mp4,mov)", "*.3gp", "*.mp4", "*.mov");
		fileChooser.getExtensionFilters().add(extFilter);
		
		Localizer.debugLog("Extensions Set");
		Localizer.debugLog("Opening FileChooser");
		dialog.sourceFile = fileChooser.showOpenDialog(null);
		Localizer.debugLog("Opened FileChooser");		
	}
}
