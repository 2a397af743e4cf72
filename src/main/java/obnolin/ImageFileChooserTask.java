/*
 * Must run on the JavaFX application thread, where a FileChooser has to be shown. showOpenDialog
 * blocks until the user picks or cancels, and the File, or null on cancel, is passed to
 * setPendingFile as it is.
 */
package obnolin;

import java.io.File;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

/**
 * Shows a JavaFX file chooser for a photo and hands the chosen file to the {@link PhotoEditorPanel}.
 */
class ImageFileChooserTask implements Runnable {
	final PhotoEditorPanel panel;

	ImageFileChooserTask(PhotoEditorPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		FileChooser fileChooser = new FileChooser();
		// A remembered folder that no longer exists is not used, so the chooser falls back to the
		// user's home folder instead.
		if (PhotoEditorPanel.lastDirectory != null && PhotoEditorPanel.lastDirectory.exists()) {
			fileChooser.setInitialDirectory(PhotoEditorPanel.lastDirectory);
		} else {
			fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
		}
		Localizer.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
		// Each extension is listed in lower and upper case, so for example photo.JPG matches
		// *.JPG.
		ExtensionFilter extensionFilter = new ExtensionFilter("Image Files (gif,png,jpg,jpeg)", "*.gif", "*.png", "*.jpg", "*.jpeg", "*.GIF", "*.PNG", "*.JPG", "*.JPEG");
		fileChooser.getExtensionFilters().add(extensionFilter);
		Localizer.debugLog("Opening FileChooser");
		panel.setPendingFile(fileChooser.showOpenDialog(null));
		Localizer.debugLog("Opened FileChooser");
	}
}
