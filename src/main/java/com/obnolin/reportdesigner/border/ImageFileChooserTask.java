/*
 * Lets the user pick one gif, png, jpg or jpeg file in a JavaFX open dialog and passes the result
 * to the owning canvas's setImageFile.
 */
package com.obnolin.reportdesigner.border;

import obnolin.Localizer;

import java.io.File;

class ImageFileChooserTask
        implements Runnable{

    final DesignCanvas2 owner;
    ImageFileChooserTask(DesignCanvas2 owner){this.owner=owner;}


@SuppressWarnings("Coverage")
@Override
public void run() {
	javafx.stage.FileChooser fileChooser = new javafx.stage.FileChooser();

	// Browsing starts in the process's current working directory.
	fileChooser.setInitialDirectory(new File("."));
	Localizer.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
	javafx.stage.FileChooser.ExtensionFilter extensionFilter = new javafx.stage.FileChooser.ExtensionFilter("Image Files (gif,png,jpg,jpeg)", "*.gif", "*.png", "*.jpg", "*.jpeg");
	fileChooser.getExtensionFilters().add(extensionFilter);
	Localizer.debugLog("Extensions Set");
	Localizer.debugLog("Opening FileChooser");

	// The dialog has no owner window, and JavaFX requires this call on its application thread; on
	// cancel it returns null, which reaches setImageFile as is.
	File file = fileChooser.showOpenDialog(null);

	owner.setImageFile(file);

	Localizer.debugLog("Opened FileChooser");
}
}
