/*
 * Shows a JavaFX open dialog for gif, png, jpg and jpeg files. The dialog starts in the photo
 * library directory, which is created first if missing, and the chosen File is passed to the
 * editor's setSelectedFile. The FileChooser is a JavaFX control, so this task belongs on the
 * JavaFX application thread.
 */
package obnolin;

import java.io.File;

import javafx.stage.FileChooser;

class OpenImageChooserTask implements Runnable
{
	
	final HomeInspectorPanel editor;
	
	OpenImageChooserTask(HomeInspectorPanel homeInspectorPanel)
	{
		editor = homeInspectorPanel;
	}
	
	public void run()
	{
		FileChooser fc = new FileChooser();
		
		if (!HomeInspectorPanel.photoLibraryDir.exists())
		{
			HomeInspectorPanel.photoLibraryDir.mkdirs();
		}
		Localizer.debugLog("Default directory: " + HomeInspectorPanel.photoLibraryDir.getAbsolutePath());
		fc.setInitialDirectory(new File(HomeInspectorPanel.photoLibraryDir.getAbsolutePath()));
		FileChooser.ExtensionFilter filter =
				new FileChooser.ExtensionFilter("Image Files (gif,png,jpg,jpeg)",
				"*.gif", "*.png", "*.jpg", "*.jpeg");
		fc.getExtensionFilters().add(filter);
		Localizer.debugLog("Extensions Set");
		Localizer.debugLog("Opening FileChooser");
		// showOpenDialog blocks until the dialog closes and returns null on cancel; that null is
		// passed on unchanged.
		editor.setSelectedFile(fc.showOpenDialog(null));
		Localizer.debugLog("Opened FileChooser");
	}
}
