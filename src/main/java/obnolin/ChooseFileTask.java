/*
 * Runs on the JavaFX thread and shows an open-file chooser. The chooser starts in the working
 * directory and is filtered to .csv. The picked file, or null on cancel, goes back to the import
 * panel through setSelectedFile.
 */
package obnolin;

import java.io.File;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

class ChooseFileTask implements Runnable {
	final AddressImportPanel addressImportThread;
	
	ChooseFileTask(AddressImportPanel addressImportDialog) {
		this.addressImportThread = addressImportDialog;
	}
	
	@Override
	public void run() {
		FileChooser fileChooser = new FileChooser();	
		fileChooser.setInitialDirectory(new File("."));
		Localizer.debugLog("parentDirectory: " + fileChooser.getInitialDirectory().getAbsolutePath());
		

		ExtensionFilter csvFilter = new ExtensionFilter("Comma-Quote Delimited File(*.csv)", "*.csv");
		fileChooser.getExtensionFilters().add(csvFilter);
		
		Localizer.debugLog("Extensions Set");
		Localizer.debugLog("Opening FileChooser");
		// showOpenDialog blocks until the user picks or cancels; the null owner means the chooser
		// is not tied to any JavaFX window.
		addressImportThread.setSelectedFile(fileChooser.showOpenDialog(null));		
		Localizer.debugLog("Opened FileChooser");
		
		
	}

}
