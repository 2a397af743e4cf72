package obnolin;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Modal trial dialog offering evaluation, loading a license or buying. The constructor blocks
 * until a button is pressed.
 */
public class LicenseDialog {
    
    public LicenseDialog() {
                
        String useEvaluation = Localizer.translate("Use_Evaluation", Localizer.STYLE_PLAIN);
        String loadLicense = Localizer.translate("Load_License", Localizer.STYLE_PLAIN);
        String buyNow = Localizer.translate("Buy_Now", Localizer.STYLE_PLAIN);

        // Create an array of the text and components to be displayed.
        Object[] options = {useEvaluation, loadLicense, buyNow};

        // Create the JOptionPane.
        final JOptionPane optionPane = new JOptionPane(
            new TrialPanel(),
            JOptionPane.PLAIN_MESSAGE,
            JOptionPane.DEFAULT_OPTION,
            null,
            options,
            options[0]);

        //
        // Make a dialog out of the optionpane
        final JDialog dialog = new JDialog(Main.obnoLin,"Survey Desk", true);
        // The listener hides the dialog when a button is pressed, which lets the setVisible(true)
        // call below return.
        optionPane.addPropertyChangeListener(new DialogCloser(this, dialog, optionPane));

        //
        // Show it.
        dialog.setContentPane(optionPane);
        // Closing from the window frame does nothing, so the dialog is only hidden through the
        // listener.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(Main.obnoLin);
        // Modal, so this call returns only after the dialog has been hidden.
        dialog.setVisible(true);

        //
        // Handle the results.
        String selectedValue = (String)optionPane.getValue();
        // Choosing evaluation matches neither check below, and the constructor just returns.
        if (selectedValue.equals(loadLicense)) {
            loadLicense();
        }
        
        
        // After the purchase page opens, the dialog is shown again, so the user still has to
        // choose evaluation or a license.
        if (selectedValue.equals(buyNow)) {
            
            //Display the web page where people can buy.
            BrowserLauncher.openUrl("http://www.surveydesk.example/index.php?option=com_comprofiler&task=pluginclass&plugin=cbpaidsubscriptions&do=displayplans");
            
            //Show the license dialog again
            new LicenseDialog();
        }
    }
    
    /**
     * Lets the user pick an .enc license file and moves it into the Data directory. It either
     * replaces the current license or takes the next free numbered name.
     */
    public static void loadLicense() {
            Object[] options = {Localizer.translate("Replace_License", Localizer.STYLE_PLAIN), 
                                Localizer.translate("Additional_License", Localizer.STYLE_PLAIN)};
            // Stays 0 (YES_OPTION, replace) when no real license is loaded, because no question is
            // asked then.
            int choice = 0;
            if (!ContactPanel.companyLicense.getText().equals("License Expired")
                && !ContactPanel.companyLicense.getText().equals("DEMO VERSION")) {
                
                // The first option returns YES_OPTION (0) and the second NO_OPTION (1). Closing
                // the question returns CLOSED_OPTION (-1), which matches neither branch below. In
                // that case nothing is deleted, and nothing is moved while the current file
                // exists.
                choice = JOptionPane.showOptionDialog(Main.obnoLin,
                                                     Localizer.translate("Load_License_Options_Question", Localizer.STYLE_HTML),
                                                     Localizer.translate("Load_License_Options", Localizer.STYLE_PLAIN),
                                                     JOptionPane.DEFAULT_OPTION,
                                                     -1,
                                                     null,
                                                     options,
                                                     options[0]);
            }
            JFileChooser option = new JFileChooser();
            option.addChoosableFileFilter(new ExtensionFileFilter(new String[] { "enc" }, "License File"));
            option.setAcceptAllFileFilterUsed(false); //Disables the All file option.
            option.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int returnVal = option.showOpenDialog(Main.obnoLin);
            
            //If the user cancelled and has no license loaded, show the license dialog again
            if (returnVal == JFileChooser.CANCEL_OPTION
                    && ("DEMO VERSION".equals(MainFrame.companyInfo.getInspectorName())
                        || "".equals(MainFrame.companyInfo.getInspectorName()))) {     
                
                // With no license loaded, cancelling sends the user back to the trial dialog.
                new LicenseDialog();
                
                return;
                
            } else if (returnVal == JFileChooser.CANCEL_OPTION) {
                
                return;
                
            }
            
            File fileSelected = option.getSelectedFile();
            
            // The current license file is the target when replacing.
            File existingLicenseFile = new File (MainFrame.appDirectory + "/Data/CompanyInfo.enc");
            //Second option (Additional_License): use the first unused license file name
            if (choice == JOptionPane.NO_OPTION) {
                existingLicenseFile = findAvailableLicenseFile();
            }
            
            //Make sure we're not trying to load the existing file. We don't want to overwrite it.
            if (fileSelected.getAbsoluteFile().toPath().normalize().equals(existingLicenseFile.getAbsoluteFile().toPath().normalize())) {
                Localizer.debugLog("The files are equal");
                JOptionPane.showMessageDialog(Main.obnoLin, "<html><center>The license file you selected is already loaded.<br>Please choose another.</center></html>");
                // Reopens the trial dialog, not the file chooser.
                new LicenseDialog();
                return;
            }
            
            //First option (Replace_License): delete the existing license before moving in the new one
            if (existingLicenseFile.exists() && choice == JOptionPane.YES_OPTION) {
                // Deleting first frees the name, so the rename below can take it.
                existingLicenseFile.delete();
            }

            //Move the file into the Data directory
            boolean moveSucceeded = false;
            // The file is only moved onto a free name. If the old file is still there, nothing is
            // moved.
            if (!existingLicenseFile.exists()) {
                
                // renameTo moves rather than copies, so the chosen file leaves its original place.
                // It returns false when the move is not possible, for example across file systems.
                moveSucceeded = fileSelected.renameTo(existingLicenseFile);
                
                Localizer.debugLog("Tried copying the license and had a : "+moveSucceeded);
                
                //If its valid reset licensefile name to new one and reset main variables
                if (Main.obnoLin != null && moveSucceeded) {
                    MainFrame.companyInfoFileName = existingLicenseFile.getName();
                    Main.obnoLin.resetVariables();
                    MainFrame.fontSettings.apply();
                    MainFrame.cardLayout.show(MainFrame.cardPanel, "1");
                }
            }
            
            if (moveSucceeded) {
                Localizer.debugLog("License moved successfully");
            } else {
                Localizer.debugLog("File not moved successfully");
            }

            // This is checked even when nothing was moved, and the result is only logged.
            boolean licenseExpired= MainFrame.companyInfo.isLicenseExpired();
            
            Localizer.debugLog("License Expired?: " + licenseExpired);
        }
    
    
    /**
     * Returns the first available license file name.
     * 
     * @return a license file that does not exist yet
     */
    public static File findAvailableLicenseFile() {
        
        String filename = "CompanyInfo";
        File f = new File(MainFrame.appDirectory + "/Data/CompanyInfo.enc");
        // Numbering starts at 1 after the unnumbered name, e.g. CompanyInfo.enc, CompanyInfo1.enc,
        // CompanyInfo2.enc. The loop ends at the first name that does not exist yet.
        int i = 1;
        
        //Keep appending an incremental number to the end until I find a name that I can use.
        while (f.exists()) {
            f = new File(MainFrame.appDirectory + "/Data/" + filename + i + ".enc");
            Localizer.debugLog("License File Path:" + f.getPath());
            i++;
        }
                
        return f;
    }

}
