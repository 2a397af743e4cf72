package obnolin;

import com.sun.javafx.application.PlatformImpl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Settings page for the cover and other-pages PDF stationery. Paths are read from and written
 * straight to MainFrame.templateInfo; an empty path means none is set.
 */
public class StationeryPanel extends JPanel {

  /**
   * The last selected file by the user.
   */
  File selectedFile = null;
  private JButton coverBrowseButton;
  private JTextField coverPathField;
  private JLabel coverLabel;
  private JPanel coverPanel;
  private JPanel coverRowPanel;
  private JPanel otherPanel;
  private JPanel otherRowPanel;
  private JSeparator separator;
  private JButton otherBrowseButton;
  private JTextField otherPathField;
  private JLabel otherLabel;
  private JButton coverRemoveButton;
  private JButton otherRemoveButton;
  private JLabel descriptionLabel;


  /**
   * Create the panel.
   */
  public StationeryPanel() {
    buildUi();
  }

  private void buildUi() {
    descriptionLabel = new JLabel();
    separator = new JSeparator();
    coverPanel = new JPanel();
    coverLabel = new JLabel();
    coverRowPanel = new JPanel();
    coverBrowseButton = new JButton();
    coverPathField = new JTextField();
    coverRemoveButton = new JButton();
    otherPanel = new JPanel();
    otherLabel = new JLabel();
    otherRowPanel = new JPanel();
    otherBrowseButton = new JButton();
    otherPathField = new JTextField();
    otherRemoveButton = new JButton();

    // Equal minimum, preferred and maximum sizes pin the panel at 600x400 in any layout.
    setMaximumSize(new Dimension(600, 400));
    setMinimumSize(new Dimension(600, 400));
    setPreferredSize(new Dimension(600, 400));
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
    descriptionLabel.setText("<html><center>Report Stationery</center><br /><br /> Report Stationery uses PDF files to create a digital stationery that your report will be printed over.  This gives you the ultimate in report design customization. Use it to create a detailed cover page layout and to create watermarks, borders, and footers on the rest of the pages of your report.<br /><br />You can create a your stationary in Word, Photoshop or any other program and then save or 'print' the document to a PDF.  If you don't have a PDF printer program loaded on your computer, download a free PDF printer such as Bullzip or PrimoPDF. This will allow you to click Print in any program and create a PDF file. <br /><br /> <b>IMPORTANT NOTE:</b> Keep the file size of your PDF stationery as small as possible as its size will be added to your report PDF size. We recommend saving your stationery into the Data folder of ReportDesk before loading it here (which will make it easier to locate in the future), but this is not required.</html> ");
    descriptionLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    descriptionLabel.setHorizontalTextPosition(SwingConstants.LEADING);
    descriptionLabel.setMaximumSize(new Dimension(580, 200));
    descriptionLabel.setMinimumSize(new Dimension(580, 200));
    descriptionLabel.setPreferredSize(new Dimension(580, 200));
    // Replaces the built-in HTML text above with the translated one, which is what shows.
    descriptionLabel.setText(Localizer.translate("Stationery_Description", Localizer.STYLE_HTML));
    add(descriptionLabel);

    separator.setMaximumSize(new Dimension(600, 20));
    separator.setMinimumSize(new Dimension(600, 20));
    separator.setPreferredSize(new Dimension(600, 20));
    add(separator);

    coverPanel.setLayout(new BoxLayout(coverPanel, BoxLayout.Y_AXIS));

    coverLabel.setText("Cover Page Stationery");
    coverLabel.setToolTipText("");
    coverLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    // The translated text replaces the literal one; the same holds for the buttons and labels
    // below.
    coverLabel.setText(Localizer.translate("Cover_Page_Stationery", Localizer.STYLE_PLAIN));
    coverPanel.add(coverLabel);

    coverRowPanel.setMaximumSize(new Dimension(580, 22));
    coverRowPanel.setMinimumSize(new Dimension(580, 22));
    coverRowPanel.setPreferredSize(new Dimension(580, 22));
    coverRowPanel.setLayout(new BoxLayout(coverRowPanel, BoxLayout.LINE_AXIS));

    coverBrowseButton.setText("Browse");
    coverBrowseButton.setText(Localizer.translate("Browse", Localizer.STYLE_PLAIN));
    coverBrowseButton.addActionListener(new CoverBrowseListener(this));
    coverRowPanel.add(coverBrowseButton);

    // Read-only, so the path changes only through Browse and Remove; an empty stored path shows
    // the placeholder instead.
    coverPathField.setEditable(false);
    if (!(MainFrame.templateInfo.getCoverStationeryPath().equals(""))) {
      coverPathField.setText(MainFrame.templateInfo.getCoverStationeryPath());
    } else {
      coverPathField.setText(Localizer.translate("No_Stationery", Localizer.STYLE_PLAIN));
    }
    coverRowPanel.add(coverPathField);

    coverRemoveButton.setText("Remove");
    coverRemoveButton.setText(Localizer.translate("Remove", Localizer.STYLE_PLAIN));
    coverRemoveButton.addActionListener(new CoverRemoveListener(this));
    coverRowPanel.add(coverRemoveButton);

    coverPanel.add(coverRowPanel);

    add(coverPanel);

    otherPanel.setMaximumSize(new Dimension(580, 50));
    otherPanel.setMinimumSize(new Dimension(580, 50));
    otherPanel.setPreferredSize(new Dimension(580, 50));
    otherPanel.setLayout(new BoxLayout(otherPanel, BoxLayout.Y_AXIS));

    otherLabel.setText("All Other Pages Stationery");
    otherLabel.setToolTipText("");
    otherLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    otherLabel.setText(Localizer.translate("Other_Page_Stationery", Localizer.STYLE_PLAIN));
    otherPanel.add(otherLabel);

    otherRowPanel.setMaximumSize(new Dimension(580, 22));
    otherRowPanel.setMinimumSize(new Dimension(580, 22));
    otherRowPanel.setPreferredSize(new Dimension(580, 22));
    otherRowPanel.setLayout(new BoxLayout(otherRowPanel, BoxLayout.LINE_AXIS));

    otherBrowseButton.setText("Browse");
    otherBrowseButton.setText(Localizer.translate("Browse", Localizer.STYLE_PLAIN));
    otherBrowseButton.addActionListener(new ForwardingActionListener2(this));
    otherRowPanel.add(otherBrowseButton);

    otherPathField.setEditable(false);
    if (!(MainFrame.templateInfo.getOtherStationeryPath().equals(""))) {
      otherPathField.setText(MainFrame.templateInfo.getOtherStationeryPath());
    } else {
      otherPathField.setText(Localizer.translate("No_Stationery", Localizer.STYLE_PLAIN));
    }
    otherRowPanel.add(otherPathField);

    otherRemoveButton.setText("Remove");
    otherRemoveButton.setText(Localizer.translate("Remove", Localizer.STYLE_PLAIN));
    otherRemoveButton.addActionListener(new SecondForwardingActionListener(this));
    otherRowPanel.add(otherRemoveButton);

    otherPanel.add(otherRowPanel);
    add(otherPanel);
  }

  /**
   * If the user selects the cover page browse button, they are presented with a file chooser. If
   * they click Cancel, nothing is done.  Otherwise the chosen file's path (relative to the root
   * directory when inside it) is saved as the cover stationery path and shown in the text field.
   *
   * @param e The event that fired this code
   */
  void chooseCoverPath(@SuppressWarnings("unused") ActionEvent e) {
    // Null on cancel or on a blank name; the stored path then stays unchanged.
    File coverFile = chooseFile();
    if (coverFile != null) {
      try {
        // The canonical form resolves "." and "..", so the root test below compares real paths.
        String filePath = coverFile.getCanonicalPath();
        // The first match anywhere is cut off with the leading separator kept: root "C:\App" and
        // "C:\App\Data\cover.pdf" give "\Data\cover.pdf".
        if (filePath.contains(Main.rootDirectory)) {
          filePath = filePath.substring(filePath.indexOf(Main.rootDirectory)+Main.rootDirectory.length());
        }
        coverPathField.setText(filePath);
        MainFrame.templateInfo.setCoverStationeryPath(filePath);
      } catch (Exception exc) {
        // getCanonicalPath can throw; the field and the template then keep their old values.
        Localizer.debugLog("Error getting cover PDF path");
      }
    }
  }

  /**
   * If the user selects the other pages browse button, they are presented with a file chooser. If
   * they click Cancel, nothing is done.  Otherwise the chosen file's path (relative to the root
   * directory when inside it) is saved as the other pages stationery path and shown in the text
   * field.
   *
   * @param e The event that fired this code
   */
  final void chooseOtherPath(@SuppressWarnings("unused") ActionEvent e) {
    // Same steps as chooseCoverPath, but for the other pages path and field.
    File coverFile = chooseFile();
    if (coverFile != null) {
      try {
        String filePath = coverFile.getCanonicalPath();
        if (filePath.contains(Main.rootDirectory)) {
          filePath = filePath.substring(filePath.indexOf(Main.rootDirectory)+Main.rootDirectory.length());
        }
        otherPathField.setText(filePath);
        MainFrame.templateInfo.setOtherStationeryPath(filePath);
      } catch (Exception exc) {
        Localizer.debugLog("Error getting cover PDF path");
      }
    }
  }

  /**
   * Clears the cover stationery path and returns to the default text.
   *
   * @param e The event that fired this code
   */
  final void clearCoverPath(@SuppressWarnings("unused") ActionEvent e) {
    // An empty string is the "no stationery" value that buildUi checks for.
    MainFrame.templateInfo.setCoverStationeryPath("");
    coverPathField.setText(Localizer.translate("No_Stationery", Localizer.STYLE_PLAIN));
  }

  /**
   * Clears the other pages stationery path and returns to the default text.
   *
   * @param e The event that fired this code
   */
  final void clearOtherPath(@SuppressWarnings("unused") ActionEvent e) {
    MainFrame.templateInfo.setOtherStationeryPath("");
    otherPathField.setText(Localizer.translate("No_Stationery", Localizer.STYLE_PLAIN));
  }

  /**
   * Called by the task set in {@link #chooseFile()} to set the current selected file.
   *
   * @param selectedFile The selected file. If the user clicks cancel, this file will be null;
   */
  public void setSelectedFile(File selectedFile) {
    this.selectedFile = selectedFile;
  }

  /**
   * Runs the file chooser task on the JavaFX Platform and waits for it to finish.
   *
   * @return The selected file or null if the user cancels
   */
  private File chooseFile() {
    // Cleared first so a cancel cannot return the file from an earlier choice.
    selectedFile = null;
    Main.frame.setFileChooserVisible(true);
    // Blocks until the task has run on the JavaFX thread.
    PlatformImpl.runAndWait(new PdfFileChooserTask(this));
    Main.frame.setFileChooserVisible(false);
    if (selectedFile == null) {// user clicked Cancel
      Localizer.debugLog("Cancel was clicked.");
      return null;
    }
    Localizer.debugLog("After running, parent directory is: " + selectedFile.getParent());
    // A chosen file with an empty name is rejected with an error dialog.
    if (selectedFile.getName().equals("")) {
      JOptionPane.showMessageDialog(this, "File name cannot be blank", "Invalid File name",
          JOptionPane.ERROR_MESSAGE);
      return null;
    }
    Localizer.debugLog("FileName: " + selectedFile);
    return selectedFile;
  }
}//StationeryPanel
