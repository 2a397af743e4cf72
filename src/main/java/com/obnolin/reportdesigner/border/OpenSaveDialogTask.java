/*
 * Shows a JavaFX open or save dialog limited to hdz and hdzi files and hands the chosen file, or
 * null on cancel, to the owner's setCurrentFile. The start folder comes from the static
 * TemplateDesignerDialog.lastDirectory, shared by every instance, with the user's home folder as
 * the fallback.
 */
package com.obnolin.reportdesigner.border;

import obnolin.Localizer;

import java.io.File;

class OpenSaveDialogTask implements Runnable
{
	final TemplateDesignerDialog owner;

	/**
	 * True shows an open dialog; false shows a save dialog.
	 */
	final boolean openDialog;

    OpenSaveDialogTask(TemplateDesignerDialog owner,boolean openDialog){this.owner=owner;this.openDialog=openDialog;}

	@SuppressWarnings("Coverage")
	public void run() {
		javafx.stage.FileChooser fileChooser = new javafx.stage.FileChooser();

		File file = null;

		String parentDirectory = System.getProperty("user.home");

		// A directory is used as is; anything else, including a path that no longer exists, falls
		// back to its parent, e.g. a file /home/u/report.hdz gives /home/u.
		if (TemplateDesignerDialog.lastDirectory != null) {
			Localizer.debugLog("directoryName != null");
			if(TemplateDesignerDialog.lastDirectory.isDirectory()) {
				Localizer.debugLog("directory before setting: " + TemplateDesignerDialog.lastDirectory);
				parentDirectory = TemplateDesignerDialog.lastDirectory.getAbsolutePath();
				Localizer.debugLog("directory after setting filterPath: " + parentDirectory);
			}else {
				Localizer.debugLog("file before setting: " + TemplateDesignerDialog.lastDirectory);
				parentDirectory = TemplateDesignerDialog.lastDirectory.getParent();
				Localizer.debugLog("file after setting filterPath: " + parentDirectory);
			}
		}

		// getParent can return null, and a missing folder is skipped; in both cases the chooser
		// keeps its own default folder.
		if(parentDirectory != null && new File(parentDirectory).exists()){
			fileChooser.setInitialDirectory(new File(parentDirectory));
			Localizer.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
		}
		javafx.stage.FileChooser.ExtensionFilter extensionFilter = new javafx.stage.FileChooser.ExtensionFilter("HIP Report Designer Files (hdz, hdzi)", "*.hdz", "*.hdzi");
		fileChooser.getExtensionFilters().add(extensionFilter);
		Localizer.debugLog("Extensions Set");
		Localizer.debugLog("Opening FileChooser");

		if(openDialog){
			file = fileChooser.showOpenDialog(null);
		}else{
			file = fileChooser.showSaveDialog(null);
		}

		owner.setCurrentFile(file);
		Localizer.debugLog("Opened FileChooser");
	}
}
