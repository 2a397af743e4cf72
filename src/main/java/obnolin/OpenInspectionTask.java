/*
 * Opens an inspection file: the path given at startup if there is one, otherwise the file picked
 * in a JavaFX open dialog, and stores it on the owner. The file's name and existence are checked,
 * then it is unpacked into a new temporary import folder and its template is imported. The main
 * frame stays disabled for the whole run and is re-enabled on each exit path. Main.openFilePath is
 * cleared after use, so any later run shows the dialog.
 */
package obnolin;

import java.io.File;
import java.util.Calendar;

import javafx.stage.FileChooser;

import javax.swing.JOptionPane;

class OpenInspectionTask implements Runnable {

    final MainFrame owner;

    OpenInspectionTask( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void run() {

        File parentDirectory = new File( MainFrame.appDirectory + "/Client Data" );

        FileChooser openClientFile = new FileChooser();

        openClientFile.setInitialDirectory( parentDirectory );

        Localizer.debugLog( "parentDirectory: " + openClientFile.getInitialDirectory().getAbsolutePath() );

        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Client Files(*.hzf)", "*.hzf");

        openClientFile.getExtensionFilters().add( extFilter );

        Localizer.debugLog( "Extensions Set" );

        Localizer.debugLog( "Opening FileChooser" );

        // Disabled before the file is chosen so the Swing frame takes no input meanwhile; each
        // return below turns it back on.
        Main.mainFrame.setEnabled( false );

        // the file given on the command line (a double-click on it), else the one chosen
        owner.setFile( Main.openFilePath.length() > 0 ? new File( Main.openFilePath ) : openClientFile.showOpenDialog( (javafx.stage.Window)null ) );

        // Clearing the path means the startup file is used only once.
        Main.openFilePath = "";

        Localizer.debugLog( "Opened FileChooser" );

        // A null file means the dialog was cancelled.
        if ( owner.file == null ) {

            Main.mainFrame.setEnabled(true);

            return;

        }

        // The extension check is case-sensitive, so "house.HZF" is rejected; a startup path is not
        // filtered by the dialog and can reach this check with any name.
        if ( !owner.file.getName().endsWith(".hzf") ) {

            JOptionPane.showMessageDialog( Main.mainFrame,
                    "This is not a ReportDesk inspection file. " +
                            "You can only open an inspection file made by ReportDesk.",
                    "Invalid File Type",
                    JOptionPane.ERROR_MESSAGE );

            Main.mainFrame.setEnabled( true );

            return;

        } else if ( !owner.file.exists() ) {

            JOptionPane.showMessageDialog( Main.mainFrame,
                    "This file does not exist. " +
                            "You can only open an inspection " +
                            "that's been previously saved.",
                    "Inspection Doesn't Exist!", JOptionPane.ERROR_MESSAGE );

            Main.mainFrame.setEnabled( true );

            return;

        }

        MainFrame.cardLayout.show(MainFrame.cardPanel, "3");

        Localizer.debugLog( "Client File being imported: " + owner.file );

        if ( (owner.file != null) && (!owner.file.getName().equals("")) ) {

            String temporaryFileName = String.valueOf(
                    Calendar.getInstance().getTimeInMillis()
            );

            // The folder name uses the five digits before the last digit of the current
            // milliseconds; a time string ending in "123456" gives "ImportDir12345".
            MainFrame.importPath = Main.tempDirectory + "/ImportDir" + temporaryFileName.substring(
                    temporaryFileName.length() - 6, temporaryFileName.length() - 1
            );

            File importDir = new File(MainFrame.importPath);

            // deleteOnExit is registered before mkdirs; it removes the folder at JVM exit only if
            // the folder is empty by then.
            importDir.deleteOnExit();

            importDir.mkdirs();

            // The static tabbedPanesPath is saved before unzipping and restored afterwards, so any
            // value unzipFile leaves there is discarded.
            String currentTabbedPanesPath = MainFrame.tabbedPanesPath;

            owner.unzipFile( owner.file, MainFrame.importPath );

            MainFrame.tabbedPanesPath = currentTabbedPanesPath;

            // autoSave is switched on before importTemplate runs.
            MainFrame.autoSave = true;

            owner.importTemplate();

            Localizer.debugLog( "***Enabling ReportDesk ***" );

            Main.mainFrame.setEnabled(true);

        }

        else {

            JOptionPane.showMessageDialog( Main.mainFrame,
                    "Invalid File Name",
                    "Invalid File Name",
                    JOptionPane.ERROR_MESSAGE );

            Main.mainFrame.setEnabled( true );

        }

    }

}
