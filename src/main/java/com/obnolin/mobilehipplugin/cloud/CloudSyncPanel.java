/*
 * Builds the Swing screen that offers three cloud actions: uploading a template, viewing stored
 * templates and downloading inspections. Each action opens its own dialog. The two-argument
 * constructor first runs the no-argument one to build and size the widgets. It then sets shared
 * date patterns and settles on a working folder in tempDir. Each action method reads the login
 * details from MainFrame.companyInfo and passes them, with tempDir, to the panel or dialog it
 * creates, so tempDir has to be settled before any button is pressed. Clicks reach these methods
 * through separate listener objects that hold a reference to this panel.
 */
package com.obnolin.mobilehipplugin.cloud;

import obnolin.MainFrame;
import obnolin.Localizer;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CloudSyncPanel extends JPanel {

    /**
     * Working folder handed to every dialog this panel opens. It stays null when only the
     * no-argument constructor runs; otherwise it is taken from the caller or set by createTempDir.
     */
    String tempDir = null;
    String tempName = "";
    File tempFile = null;

    /**
     * Calls this() first, so the widgets already exist and their icons and sizes are applied
     * before any field is set. A null tmpDir makes the panel create its own folder under the
     * application directory. Any other value is used as given, without checking that the folder
     * exists.
     */
    public CloudSyncPanel(String tmpDir, String dPattern) {
        this();

        // Turns every uppercase D into lowercase d before storing the pattern in the static
        // DateFormats fields, because SimpleDateFormat reads D as day of year and d as day of
        // month. For example, MM/DD/yyyy becomes MM/dd/yyyy. A null pattern throws a
        // NullPointerException here.
        DateFormats.tableDatePattern = dPattern.replaceAll("D", "d");
        DateFormats.datePattern = dPattern.replaceAll("D", "d");

        if (tmpDir == null) {
            createTempDir();
            Localizer.debugLog("Temp Dir:" + tempDir);
            // Checking existence right after creation makes a failed mkdir show up in the debug
            // log as exists? false.
            File f = new File(tempDir);
            Localizer.debugLog("Temp File Dir:" + f.getAbsolutePath() + " exists? " + f.exists());
        }else {
            this.tempDir = tmpDir;
        }
    }
    /**
     * Builds the widget tree and swaps in larger icons when MainFrame.largeIcons is set. Only then
     * does it square the buttons, so the square size is measured from the icon actually shown.
     */
    public CloudSyncPanel() {
        initComponents();
        if (MainFrame.largeIcons) {
            applyHighResIcons();
        }
        equalizeButtonSizes();
    }

    /**
     * Replaces the three default icons that initComponents loaded. The download button's new size
     * then feeds equalizeButtonSizes.
     */
    private void applyHighResIcons() {
        System.out.println("Setting high resolution images in MobileHIPPanel");

        uploadButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/cloud_upload_high_res.png")));
        viewButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/cloud_view_high_res.png")));
        downloadButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/cloud_download_high_res.png")));
        
    }

    /**
     * Uses the download button as the reference. The larger of its preferred width and height
     * becomes the side of a square applied to all three buttons, so a preferred size of 90 by 110
     * gives each button 110 by 110.
     */
    private void equalizeButtonSizes() {

        System.out.println("MobileHIPPanel preferred size : (" + this.getPreferredSize().height + "," + this.getPreferredSize().width + ")");

        int maxButtonWidth = downloadButton.getPreferredSize().getWidth() > downloadButton.getPreferredSize().getHeight() ? (int) downloadButton.getPreferredSize().getWidth() : (int) downloadButton.getPreferredSize().getHeight();

        uploadButton.setPreferredSize(new Dimension(maxButtonWidth, maxButtonWidth));
        viewButton.setPreferredSize(new Dimension(maxButtonWidth, maxButtonWidth));
        downloadButton.setPreferredSize(new Dimension(maxButtonWidth, maxButtonWidth));

    }

    /**
     * Names the folder from the current time in milliseconds, keeping five digits and dropping the
     * last one: 1234567890123 yields Tmp89012. tempDir is assigned before mkdir, so it keeps the
     * path even when creation fails. mkdir creates only the last folder, so Data/Temp must already
     * exist under MainFrame.appDirectory. If it does not, or a folder with that name already
     * exists, mkdir returns false, and the thrown IOException leads to the error dialog.
     */
    private void createTempDir() {
        try {
            String t = String.valueOf(Calendar.getInstance().getTimeInMillis());
            tempDir = MainFrame.appDirectory + "/" + "Data/Temp/" + "Tmp" + t.substring(t.length() - 6, t.length() - 1) + "/";
            Localizer.debugLog(tempDir);
            File f = new File(tempDir);
            // Registers the folder for removal when the JVM exits; File.delete removes a directory
            // only if it is empty at that point.
            f.deleteOnExit();
            if (!f.mkdir()) {
                throw new IOException();
            }

        } catch (Exception e) {
            // Every failure is reported in a dialog and swallowed, so the constructor still
            // returns a working panel.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Failed to create working folder.", "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any is configured, because the later steps nest them into
        // one another.
        titleLabel = new javax.swing.JLabel();
        spacerPanel = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        sectionsPanel = new javax.swing.JPanel();
        templatesPanel = new javax.swing.JPanel();
        templatesTitlePanel = new javax.swing.JPanel();
        templatesHeader = new javax.swing.JLabel();
        uploadDescPanel = new javax.swing.JPanel();
        uploadDescLabel = new javax.swing.JLabel();
        uploadButtonPanel = new javax.swing.JPanel();
        uploadButton = new javax.swing.JButton();
        viewDescPanel = new javax.swing.JPanel();
        viewDescLabel = new javax.swing.JLabel();
        viewButtonPanel = new javax.swing.JPanel();
        viewButton = new javax.swing.JButton();
        separator = new javax.swing.JSeparator();
        inspectionsPanel = new javax.swing.JPanel();
        inspectionsHeaderPanel = new javax.swing.JPanel();
        inspectionsHeader = new javax.swing.JLabel();
        inspectionsDescPanel = new javax.swing.JPanel();
        inspectionsInfoLabel = new javax.swing.JLabel();
        downloadButtonPanel = new javax.swing.JPanel();
        downloadButton = new javax.swing.JButton();

        // The panel stacks its children top to bottom: the title, a 20-pixel spacer, then the
        // scroll pane that holds both sections.
        setMinimumSize(new java.awt.Dimension(800, 600));
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("<html><center>ACME Mobile Synchronization Management<br>\n<br><b>NOTE: THIS REQUIRES THE ACME CLOUD SERVICE!</b><br>Sign up under Pricing on our website if you don't have an active cloud account.</center></html>");
        titleLabel.setAlignmentX(0.5F);
        titleLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // A height cap of 3500 leaves the HTML title free to grow, while BoxLayout may stretch it
        // across the full width.
        titleLabel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 3500));
        titleLabel.setName(""); // NOI18N
        add(titleLabel);

        // Minimum, preferred and maximum heights are all 20, so the gap stays constant while its
        // width can stretch.
        spacerPanel.setMaximumSize(new java.awt.Dimension(32767, 20));
        spacerPanel.setMinimumSize(new java.awt.Dimension(10, 20));
        spacerPanel.setPreferredSize(new java.awt.Dimension(100, 20));
        add(spacerPanel);

        scrollPane.setBackground(new java.awt.Color(238, 238, 238));
        scrollPane.setBorder(null);

        // Lays out the templates column, the separator and the inspections column side by side.
        sectionsPanel.setLayout(new javax.swing.BoxLayout(sectionsPanel, javax.swing.BoxLayout.LINE_AXIS));

        templatesPanel.setLayout(new javax.swing.BoxLayout(templatesPanel, javax.swing.BoxLayout.Y_AXIS));

        templatesHeader.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        templatesHeader.setText("<html><center>TEMPLATES</center></html>");
        templatesTitlePanel.add(templatesHeader);

        templatesPanel.add(templatesTitlePanel);

        uploadDescLabel.setText("<html>Click Upload Template to select a template on this computer and send<br>it to the Cloud.<br><br>Once it's on the Cloud you can download it by going to the Sync tab<br>on your phone.</html>");
        uploadDescPanel.add(uploadDescLabel);

        templatesPanel.add(uploadDescPanel);

        // Default icon; applyHighResIcons replaces it later when large icons are on.
        uploadButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/cloud_upload.png"))); // NOI18N
        uploadButton.setText("<html><center>Upload<br>Template</center></html>");
        // Centers the HTML label under the icon instead of beside it.
        uploadButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        uploadButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Clicks go through UploadButtonListener to uploadTemplate.
        uploadButton.addActionListener(new UploadButtonListener(this));
        uploadButtonPanel.add(uploadButton);

        templatesPanel.add(uploadButtonPanel);

        viewDescLabel.setText("<html>Manage the list of the templates you have previously saved in the Cloud.</html>");
        viewDescPanel.add(viewDescLabel);

        templatesPanel.add(viewDescPanel);

        viewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/cloud_view.png"))); // NOI18N
        viewButton.setText("<html><center>View<br>Templates</center></html>");
        viewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        viewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // View clicks are handled by SelectButtonListener.
        viewButton.addActionListener(new SelectButtonListener(this));
        viewButtonPanel.add(viewButton);

        templatesPanel.add(viewButtonPanel);

        sectionsPanel.add(templatesPanel);

        separator.setOrientation(javax.swing.SwingConstants.VERTICAL);
        // Capping the width at 12 pixels while the height may reach 32767 keeps the separator a
        // thin full-height divider in the horizontal BoxLayout.
        separator.setMaximumSize(new java.awt.Dimension(12, 32767));
        sectionsPanel.add(separator);

        inspectionsPanel.setLayout(new javax.swing.BoxLayout(inspectionsPanel, javax.swing.BoxLayout.Y_AXIS));

        inspectionsHeader.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        inspectionsHeader.setText("<html><center>INSPECTIONS</center></html>");
        inspectionsHeaderPanel.add(inspectionsHeader);

        inspectionsPanel.add(inspectionsHeaderPanel);

        inspectionsInfoLabel.setText("<html>Manage the list of Inspections Currently in the Cloud.<br><br>\nYou can select an inspection from the list and download it to this machine<br>to continue to work on it, or delete it from the cloud.<br><br>It may take a few minutes to download and convert the inspection,<br>please wait until you receive a confirmation message.</html>");
        inspectionsDescPanel.add(inspectionsInfoLabel);

        inspectionsPanel.add(inspectionsDescPanel);

        downloadButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/cloud_download.png"))); // NOI18N
        downloadButton.setText("<html><center>Download<br>Inspections</center></html>");
        downloadButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        downloadButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Download clicks are handled by UploadButtonListener2.
        downloadButton.addActionListener(new UploadButtonListener2(this));
        downloadButtonPanel.add(downloadButton);

        inspectionsPanel.add(downloadButtonPanel);

        sectionsPanel.add(inspectionsPanel);

        // The scroll pane keeps both columns reachable when the window is smaller than their
        // combined preferred size.
        scrollPane.setViewportView(sectionsPanel);

        add(scrollPane);
    }

    // </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel sectionsPanel;
    private javax.swing.JButton downloadButton;
    private javax.swing.JPanel downloadButtonPanel;
    private javax.swing.JPanel inspectionsDescPanel;
    private javax.swing.JLabel inspectionsHeader;
    private javax.swing.JPanel inspectionsHeaderPanel;
    private javax.swing.JLabel inspectionsInfoLabel;
    private javax.swing.JPanel inspectionsPanel;
    private javax.swing.JPanel viewButtonPanel;
    private javax.swing.JPanel spacerPanel;
    private javax.swing.JPanel templatesTitlePanel;
    private javax.swing.JPanel uploadDescPanel;
    private javax.swing.JPanel uploadButtonPanel;
    private javax.swing.JPanel viewDescPanel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JSeparator separator;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JLabel templatesHeader;
    private javax.swing.JPanel templatesPanel;
    private javax.swing.JButton uploadButton;
    private javax.swing.JLabel uploadDescLabel;
    private javax.swing.JButton viewButton;
    private javax.swing.JLabel viewDescLabel;
    // End of variables declaration//GEN-END:variables

    final void viewTemplates(java.awt.event.ActionEvent evt) {

        // Constructing TemplateManagerPanel already contacts the cloud and fills its table, and it
        // shows its own message on failure or when the list is empty. The dialog opens only when
        // hasTemplates reports that at least one template was loaded. Its single Close button
        // means the returned choice is ignored.
        Localizer.debugLog("In viewTemplateBtnActionPerformed: Creating ManageTemplatesDialog");
        TemplateManagerPanel mtd = new TemplateManagerPanel(MainFrame.companyInfo.getUsername(), MainFrame.companyInfo.getPassword(), MainFrame.companyInfo.getInspectorName(), tempDir);

        Object[] options = {"Close"};

        if (mtd.hasTemplates()) {
            JOptionPane.showOptionDialog(
                    CloudSyncPanel.this, mtd,
                    "Manage Templates in Cloud",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, options,
                    options[0]);
        }
    }

    final void uploadTemplate(java.awt.event.ActionEvent evt) {

        Localizer.debugLog("In uploadTemplateBtnActionPerformed: Creating UploadTemplateDialog");
        // The whole upload runs inside UploadDialog through startUploadProcess; this panel only
        // supplies the credentials and tempDir.
        UploadDialog utd = new UploadDialog(MainFrame.companyInfo.getUsername(), MainFrame.companyInfo.getPassword(), MainFrame.companyInfo.getInspectorName(), tempDir);
        utd.startUploadProcess();

    }

    final void downloadInspections(java.awt.event.ActionEvent evt) {
        Localizer.debugLog("In downloadInspectionBtnActionPerformed: Creating ManageInspectionsDialog");
        CloudInspectionPanel cid = new CloudInspectionPanel(MainFrame.companyInfo.getUsername(), MainFrame.companyInfo.getPassword(), MainFrame.companyInfo.getInspectorName(), tempDir);

        Object[] options = {"Close"};

        // As in viewTemplates, the dialog appears only when CloudInspectionPanel reports that its
        // list was loaded.
        if (cid.getInspectionsLoaded()) {
            JOptionPane.showOptionDialog(
                    CloudSyncPanel.this,
                    cid,
                    "Manage Inspections in Cloud",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, options,
                    options[0]);
        }
    }
}
