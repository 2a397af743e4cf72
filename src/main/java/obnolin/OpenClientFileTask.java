/*
 * Shows a JavaFX open dialog that starts in the app directory's "Client Data" folder and lists
 * only .hzf files, then hands the chosen file to the owner's setInspectionFile. If the user
 * cancels, the null result is passed on as it is.
 */
package obnolin;

import java.io.File;

import javafx.stage.FileChooser;

class OpenClientFileTask implements Runnable {

    final MainFrame owner;

    OpenClientFileTask(MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void run() {

        File parentDirectory = new File(MainFrame.appDirectory + "/Client Data");

        FileChooser selectClientFile = new FileChooser();

        selectClientFile.setInitialDirectory(parentDirectory);

        Localizer.debugLog("parentDirectory: " + selectClientFile.getInitialDirectory().getAbsolutePath());

        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Client Files(*.hzf)", "*.hzf");

        selectClientFile.getExtensionFilters().add(extFilter);

        Localizer.debugLog("Extensions Set");

        Localizer.debugLog("Opening FileChooser");

        // showOpenDialog blocks until the dialog closes, and JavaFX requires this call to run on
        // its application thread.
        owner.setInspectionFile( selectClientFile.showOpenDialog( (javafx.stage.Window)null ) );

        Localizer.debugLog( "Opened FileChooser" );

    }

}
