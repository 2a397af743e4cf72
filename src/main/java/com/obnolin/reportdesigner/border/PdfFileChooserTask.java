/*
 * Lets the user pick one PDF file in a JavaFX open dialog and passes the result to the owning
 * canvas's setStationeryFile.
 */
package com.obnolin.reportdesigner.border;

import obnolin.Localizer;

import java.io.File;

class PdfFileChooserTask
        implements Runnable{

    final DesignCanvas2 owner;
    PdfFileChooserTask(DesignCanvas2 owner){this.owner=owner;}


@SuppressWarnings("Coverage")
@Override
public void run() {
	javafx.stage.FileChooser fileChooser = new javafx.stage.FileChooser();

	// Browsing starts in the process's current working directory, not in any folder remembered
	// from earlier choices.
	fileChooser.setInitialDirectory(new File("."));
	Localizer.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
	javafx.stage.FileChooser.ExtensionFilter extensionFilter = new javafx.stage.FileChooser.ExtensionFilter("PDF Files(*.pdf)", "*.pdf");
	fileChooser.getExtensionFilters().add(extensionFilter);
	Localizer.debugLog("Extensions Set");
	Localizer.debugLog("Opening FileChooser");

	// Must run on the JavaFX application thread; a cancelled dialog returns null, and that null is
	// handed to setStationeryFile unchanged.
	File file = fileChooser.showOpenDialog(null);

	owner.setStationeryFile(file);

	Localizer.debugLog("Opened FileChooser");
}
}
