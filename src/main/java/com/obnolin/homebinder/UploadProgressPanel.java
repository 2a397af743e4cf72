/*
 * Two-step status panel: a "preparing" row and an "uploading" row, each with a progress bar and
 * done, fail and spacer icons, plus a read-only message area. Showing the panel starts the upload
 * on a new thread. The uploader then drives the rows through setPrepareResult, setUploadProgress
 * and setUploadResult, and each result call swaps a bar for a done or fail icon and replaces the
 * message text.
 */
package com.obnolin.homebinder;

import obnolin.Localizer;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;

public class UploadProgressPanel extends javax.swing.JPanel implements ComponentListener {
    /**
     * The PDF that the upload thread sends; UploadTask reads it once the panel is shown.
     */
    File reportFile;

    /**
     * Creates new form uploadProgressPanel
     */
    public UploadProgressPanel(File file) {
        // Starting hidden makes the later setVisible(true) a real change, and that change is what
        // fires componentShown and starts the upload.
        setVisible(false);
        initComponents();
        reportFile = file;
        resetSteps();
        // Registered before setVisible(true) so that the shown event reaches componentShown. The
        // event is queued, so the upload thread starts from the event thread after the constructor
        // returns.
        addComponentListener(this);
        setVisible(true);
    }

    /**
     * Leaves only the indeterminate prepare bar, the spacer icons and the preparing label visible,
     * which is the state before any result arrives.
     */
    public void resetSteps() {
        prepareDoneIcon.setVisible(false);
        prepareFailIcon.setVisible(false);
        uploadProgressBar.setVisible(false);
        uploadDoneIcon.setVisible(false);
        uploadFailIcon.setVisible(false);
        uploadingLabel.setVisible(false);
    }

    /**
     * On success, the prepare bar gives way to the done icon, and the upload bar and label appear.
     * On failure, only the fail icon shows and the upload row stays hidden. Either way, the
     * message replaces any earlier text.
     */
    public void setPrepareResult(boolean didPass, String msg) {
        if (didPass) {
            prepareProgressBar.setVisible(false);
            prepareDoneIcon.setVisible(true);
            uploadProgressBar.setVisible(true);
            uploadingLabel.setVisible(true);
        } else {
            prepareProgressBar.setVisible(false);
            prepareFailIcon.setVisible(true);
        }
        messageArea.setText(msg);
    }

    /**
     * The upload bar is hidden in both cases; only the icon that appears differs.
     */
    public void setUploadResult(boolean didPass, String msg) {
        if (didPass) {
            uploadProgressBar.setVisible(false);
            uploadDoneIcon.setVisible(true);
        } else {
            uploadProgressBar.setVisible(false);
            uploadFailIcon.setVisible(true);
        }
        messageArea.setText(msg);
    }
    
    /**
     * Expects a percentage; the bar keeps JProgressBar's default range of 0 to 100, and its model
     * clamps values outside that range.
     */
    public void setUploadProgress(int value) {
        uploadProgressBar.setValue(value);
    }

    @Override
    public void componentResized(ComponentEvent componentEvent) {
        Localizer.debugLog("Component has been resized");
    }

    @Override
    public void componentMoved(ComponentEvent componentEvent) {
        Localizer.debugLog("Component has been moved");
    }

    /**
     * Runs on every show, not just the first, so hiding and showing the panel again starts another
     * upload of the same file.
     */
    @Override
    public void componentShown(ComponentEvent componentEvent) {
        Localizer.debugLog("Component is Visible");
        new Thread(new UploadTask(this, this)).start();
    }

    @Override
    public void componentHidden(ComponentEvent componentEvent) {
        Localizer.debugLog("Component has been hidden");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        stepsPanel = new javax.swing.JPanel();
        prepareIconRow = new javax.swing.JPanel();
        prepareProgressBar = new javax.swing.JProgressBar();
        prepareDoneIcon = new javax.swing.JLabel();
        prepareFailIcon = new javax.swing.JLabel();
        prepareSpacerIcon = new javax.swing.JLabel();
        prepareTextRow = new javax.swing.JPanel();
        preparingLabel = new javax.swing.JLabel();
        uploadIconRow = new javax.swing.JPanel();
        uploadProgressBar = new javax.swing.JProgressBar();
        uploadDoneIcon = new javax.swing.JLabel();
        uploadFailIcon = new javax.swing.JLabel();
        uploadSpacerIcon = new javax.swing.JLabel();
        uploadTextRow = new javax.swing.JPanel();
        uploadingLabel = new javax.swing.JLabel();
        bottomPanel = new javax.swing.JPanel();
        bottomEmptyPanel = new javax.swing.JPanel();
        messageScroll = new javax.swing.JScrollPane();
        messageArea = new javax.swing.JTextArea();
        bottomSpacer = new javax.swing.JPanel();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // Zero rows and two columns: components fill left to right, pairing each icon row with its
        // text row.
        stepsPanel.setLayout(new java.awt.GridLayout(0, 2));

        prepareIconRow.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // Indeterminate because preparation reports no progress; it only animates until
        // setPrepareResult hides it.
        prepareProgressBar.setIndeterminate(true);
        prepareProgressBar.setStringPainted(true);
        prepareIconRow.add(prepareProgressBar);

        // getResource returns null if the image is missing from the classpath, and ImageIcon then
        // throws, so construction fails.
        prepareDoneIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        prepareIconRow.add(prepareDoneIcon);

        prepareFailIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        prepareIconRow.add(prepareFailIcon);

        prepareSpacerIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        prepareIconRow.add(prepareSpacerIcon);

        stepsPanel.add(prepareIconRow);

        prepareTextRow.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        preparingLabel.setText("Preparing Report for Upload");
        prepareTextRow.add(preparingLabel);

        stepsPanel.add(prepareTextRow);

        uploadIconRow.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // Determinate, with the default range of 0 to 100, and filled by setUploadProgress.
        uploadProgressBar.setStringPainted(true);
        uploadIconRow.add(uploadProgressBar);

        uploadDoneIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        uploadIconRow.add(uploadDoneIcon);

        uploadFailIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        uploadIconRow.add(uploadFailIcon);

        uploadSpacerIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        uploadIconRow.add(uploadSpacerIcon);

        stepsPanel.add(uploadIconRow);

        uploadTextRow.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        uploadingLabel.setText("Uploading Report");
        uploadTextRow.add(uploadingLabel);

        stepsPanel.add(uploadTextRow);

        add(stepsPanel);

        bottomPanel.add(bottomEmptyPanel);

        messageArea.setEditable(false);
        messageArea.setColumns(35);
        messageArea.setLineWrap(true);
        messageArea.setRows(5);
        // The initial text matches the message the uploader shows once preparation succeeds.
        messageArea.setText("Uploading report, please wait.\n\nDo not close this window until the upload has finished.");
        messageArea.setWrapStyleWord(true);
        messageScroll.setViewportView(messageArea);

        bottomPanel.add(messageScroll);
        bottomPanel.add(bottomSpacer);

        add(bottomPanel);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bottomEmptyPanel;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JPanel bottomSpacer;
    private javax.swing.JTextArea messageArea;
    private javax.swing.JScrollPane messageScroll;
    private javax.swing.JLabel prepareDoneIcon;
    private javax.swing.JLabel prepareFailIcon;
    private javax.swing.JPanel prepareIconRow;
    private javax.swing.JProgressBar prepareProgressBar;
    private javax.swing.JLabel prepareSpacerIcon;
    private javax.swing.JPanel prepareTextRow;
    private javax.swing.JLabel preparingLabel;
    private javax.swing.JPanel stepsPanel;
    private javax.swing.JLabel uploadDoneIcon;
    private javax.swing.JLabel uploadFailIcon;
    private javax.swing.JPanel uploadIconRow;
    private javax.swing.JProgressBar uploadProgressBar;
    private javax.swing.JLabel uploadSpacerIcon;
    private javax.swing.JPanel uploadTextRow;
    private javax.swing.JLabel uploadingLabel;
    // End of variables declaration//GEN-END:variables
}
