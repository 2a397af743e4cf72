/*
 * Opens a JavaFX open-file dialog with no owner window, starting in the working directory and
 * filtered to PDF files, and hands the result to the owning StationeryPanel.
 */
package obnolin;

import java.io.File;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;
import javafx.stage.Window;

class PdfFileChooserTask implements Runnable {

    final StationeryPanel owner;

    PdfFileChooserTask(StationeryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileChooser chooser = new FileChooser();
        chooser.setInitialDirectory(new File("."));
        Localizer.debugLog("parentDirectory: " + chooser.getInitialDirectory().getAbsolutePath());
        ExtensionFilter filter = new ExtensionFilter("PDF Files(*.pdf)", new String[]{"*.pdf"});
        chooser.getExtensionFilters().add(filter);
        Localizer.debugLog("Extensions Set");
        Localizer.debugLog("Opening FileChooser");
        // showOpenDialog returns null when the dialog is cancelled, and that null is passed on as
        // well.
        this.owner.setSelectedFile(chooser.showOpenDialog((Window) null));
        Localizer.debugLog("Opened FileChooser");
    }
}
