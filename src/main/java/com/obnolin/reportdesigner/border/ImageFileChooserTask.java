package com.obnolin.reportdesigner.border;

import obnolin.DebugLog;

import java.io.File;

class ImageFileChooserTask
        implements Runnable{

    final DesignCanvas2 owner;
    ImageFileChooserTask(DesignCanvas2 owner){this.owner=owner;}


@SuppressWarnings("Coverage")
@Override
public void run() {
	javafx.stage.FileChooser fileChooser = new javafx.stage.FileChooser();

	fileChooser.setInitialDirectory(new File("."));
	DebugLog.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
	javafx.stage.FileChooser.ExtensionFilter extensionFilter = new javafx.stage.FileChooser.ExtensionFilter("Image Files (gif,png,jpg,jpeg)", "*.gif", "*.png", "*.jpg", "*.jpeg");
	fileChooser.getExtensionFilters().add(extensionFilter);
	DebugLog.debugLog("Extensions Set");
	DebugLog.debugLog("Opening FileChooser");

	File file = fileChooser.showOpenDialog(null);

	owner.onImageFileChosen(file);

	DebugLog.debugLog("Opened FileChooser");
}
}
