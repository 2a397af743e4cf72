/*
 * Shows a JavaFX save dialog for .hzf files and hands the chosen file to the owner's
 * setParentDirectory, or null if the user cancels. The starting folder and file name come from
 * MainFrame.currentFile. If that file exists, its own folder is used; otherwise the app's Client
 * Data folder is used. If there is no current file, the Client Data folder is set and no name is
 * suggested.
 */
package obnolin;

import java.io.File;

import javafx.stage.FileChooser;

class SaveClientFileTask implements Runnable {

    final MainFrame owner;

    SaveClientFileTask(MainFrame frame) {

        owner = frame;

    }

    @Override
    public void run() {

        File parentDirectory = new File( MainFrame.appDirectory + "/Client Data" );

        FileChooser saveClientFile = new FileChooser();

        // Every branch below overwrites this initial directory; setting it here first gives the
        // next line a value to log.
        saveClientFile.setInitialDirectory( parentDirectory );

        Localizer.debugLog( "parentDirectory: " + saveClientFile.getInitialDirectory().getAbsolutePath() );

        FileChooser.ExtensionFilter extFilter =
                new FileChooser.ExtensionFilter(
                        "Client Files(*.hzf)",
                        "*.hzf");

        saveClientFile.getExtensionFilters().add(extFilter);

        Localizer.debugLog( "Extensions Set" );

        if ( MainFrame.currentFile != null ) {

            if ( MainFrame.currentFile.exists() ) {

                Localizer.debugLog("hzf exists");

                saveClientFile.setInitialDirectory(MainFrame.currentFile.getParentFile());

            }

            else {

                Localizer.debugLog("pdf was saved, hzf doesn't exist");

                saveClientFile.setInitialDirectory( parentDirectory );

            }

            Localizer.debugLog( "pdf/hzf was saved, setting selected filename to " + MainFrame.currentFile.getName() );

            // The current file's name is suggested even when that file no longer exists, so
            // "house.hzf" would be offered inside Client Data.
            saveClientFile.setInitialFileName( MainFrame.currentFile.getName() );

        }

        else {

            Localizer.debugLog( "Nothing has been saved yet! : "
                    + parentDirectory.getAbsolutePath()
            );

            saveClientFile.setInitialDirectory( parentDirectory );

        }

        Localizer.debugLog( "Opening FileChooser" );

        // showSaveDialog blocks until the dialog closes, and JavaFX requires this call to run on
        // its application thread.
        owner.setParentDirectory( saveClientFile.showSaveDialog( (javafx.stage.Window)null ) );

        Localizer.debugLog( "Opened FileChooser" );

    }

}
