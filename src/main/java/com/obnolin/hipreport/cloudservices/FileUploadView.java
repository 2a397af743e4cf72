/*
 * Shows the step-by-step progress of sending a report: a grid of rows, each a progress bar with
 * check and cross icons beside a step label, above a read-only message area. One constructor sets
 * the panel up for sending to HIP. The other sets it up for sending to ISN, with optional
 * inspection-file and IRA steps, and each constructor drops the rows its mode does not use. When
 * the panel is shown, a new thread runs the matching uploader and hands it this panel, and the
 * public progress and completion methods update the rows. Each completion method hides its bar,
 * shows a check or cross, reveals the next row and writes the message text, so the calls must
 * follow the order of the rows.
 */
package com.obnolin.hipreport.cloudservices;

import obnolin.Localizer;

import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.HashMap;

/**
 * Listens to its own component events so that the shown event can start the upload.
 */
public class FileUploadView extends javax.swing.JPanel implements java.awt.event.ComponentListener {

    /**
     * fileName goes to either uploader; inspectionFileName is kept only when uploadHzf is true and
     * is null otherwise.
     */
    File fileName, inspectionFileName;
    /**
     * sendToISN picks the mode: which rows stay, which label texts are used and which uploader the
     * shown event starts. sendClient and sendRealEstateAgent are set and used only in HIP mode.
     */
    boolean sendToISN = false, sendClient, sendRealEstateAgent;
    /**
     * In ISN mode only reportHtml is set, so reportPdf keeps true there.
     */
    boolean reportPdf = true, reportHtml = false;
    /**
     * Stays -1 in ISN mode, since only the HIP constructor sets it.
     */
    int paymentStatus = -1;
    /**
     * Read by processingComplete to choose the last row's icon; it stays true unless
     * setMailSuccess changes it before that call.
     */
    boolean mailSuccess = true;
    /**
     * When true, processingComplete leaves the third row unmarked and shows no cross on the last
     * row.
     */
    boolean startISN = false;
    /**
     * uploadHzf and uploadIra decide which optional ISN rows stay and which row each completion
     * method reveals next.
     */
    boolean uploadHzf = false;
    boolean uploadIra = false;
    /**
     * Passed unchanged to the ISN uploader.
     */
    HashMap iraMap;
    

    /**
     * Creates new form FileUploadView
     */
    public FileUploadView(File fileName, boolean sendClient, boolean sendRealEstateAgent, int paymentStatus, boolean reportPdf, boolean reportHtml) {
        // A new JPanel starts visible, so hiding it first makes the setVisible(true) at the end a
        // real change; only then does AWT post the shown event that starts the upload thread.
        setVisible(false);
        // Must run before setVisibilityAndText, which uses the components created here.
        initComponents();
        sendToISN = false;

        this.fileName = fileName;
        this.sendClient = sendClient;
        this.sendRealEstateAgent = sendRealEstateAgent;
        this.paymentStatus = paymentStatus;
        this.reportPdf = reportPdf;
        this.reportHtml = reportHtml;
        setVisibilityAndText();

        // Registered before the panel becomes visible so that it receives the shown event.
        addComponentListener(this);
        setVisible(true);
    }

    /**
     * ISN mode: the HIP-only fields keep their defaults, and the ISN uploader gets the files, the
     * flags and iraMap.
     */
    public FileUploadView(File fileName, File inspectionFileName, boolean reportHtml, boolean uploadHzf, boolean uploadIra, HashMap iraMap) {
        setVisible(false);
        initComponents();
        sendToISN = true;
        this.reportHtml = reportHtml;
        this.uploadHzf = uploadHzf;
        this.uploadIra = uploadIra;
        this.iraMap = iraMap;
        this.fileName = fileName;
        // The inspection file is only needed for the uploadHzf row, so it is dropped otherwise.
        if (uploadHzf) {
            this.inspectionFileName = inspectionFileName;
        } else {
            this.inspectionFileName = null;
        }
        setVisibilityAndText();

        addComponentListener(this);
        setVisible(true);
    }
    
    
    /**
     * Leaves only the first row's bar and label showing; the other bars, labels and icons appear
     * later as steps finish. The grid has two columns, so each step is a bar panel followed by a
     * label panel. Both panels of a step must be removed together, or the later labels would slide
     * into the bar column.
     */
    public void setVisibilityAndText() {
        checkIcon1.setVisible(false);
        checkIcon2.setVisible(false);
        checkIcon3.setVisible(false);
        checkIcon4.setVisible(false);
        checkIcon5.setVisible(false);
        checkIcon6.setVisible(false);
        crossIcon1.setVisible(false);
        crossIcon2.setVisible(false);
        crossIcon3.setVisible(false);
        crossIcon4.setVisible(false);
        crossIcon5.setVisible(false);
        crossIcon6.setVisible(false);
        crossIconGray6.setVisible(false);
        progressBar2.setVisible(false);
        progressBar3.setVisible(false);
        progressBar4.setVisible(false);
        progressBar5.setVisible(false);
        progressBar6.setVisible(false);
        progressLbl2.setVisible(false);
        progressLbl3.setVisible(false);
        progressLbl4.setVisible(false);
        progressLbl5.setVisible(false);
        progressLbl6.setVisible(false);
        // In ISN mode the first, third and last rows get ISN texts in place of the texts set in
        // initComponents.
        if (sendToISN) {
            progressLbl1.setText("Uploading Report to HIP");
            progressLbl3.setText("Sending Report to ISN");
            progressLbl4.setText("Marking order as complete");


            // Without the inspection upload, the uploadHzf row (bar five) is removed.
            if (!uploadHzf) {
                progressReportPanel.remove(jPanel12);
                progressReportPanel.remove(jPanel13);
            }
            if (uploadIra) {
            } else {
                // Without IRA, the IRA row (bar six, including its gray cross) is removed.
                progressReportPanel.remove(jPanel14);
                progressReportPanel.remove(jPanel15);
            }

            // Without HTML, the first two rows are removed, so the ISN send row comes first. Its
            // bar and label stay hidden until setISNProgressBar shows them.
            if (!reportHtml) {
                progressReportPanel.remove(jPanel1);
                progressReportPanel.remove(jPanel2);
                progressReportPanel.remove(jPanel3);
                progressReportPanel.remove(jPanel4);
            }
        } else {
            // HIP mode never uses the inspection or IRA rows, leaving upload, processing, the
            // third row and the last row.
            progressReportPanel.remove(jPanel12);
            progressReportPanel.remove(jPanel13);
            progressReportPanel.remove(jPanel14);
            progressReportPanel.remove(jPanel15);
        }
    }
    
    /**
     * Ends the first step. On failure it shows the cross and the message. On success it shows the
     * check and reveals the processing row with its indeterminate bar, leaving the message text
     * unchanged.
     */
    public void uploadComplete(boolean success, String message) {
        if (!success) {
            progressBar1.setVisible(false);
            crossIcon1.setVisible(true);
            this.msgTxtArea.setText(message);
        } else {
            progressBar1.setVisible(false);
            progressBar2.setVisible(true);
            progressLbl2.setVisible(true);
            checkIcon1.setVisible(true);
        }
    }

    /**
     * Ends the processing step and always writes the message. Example: success with startISN false
     * and mailSuccess false shows checks on rows two and three, reveals the third and last labels
     * and puts a cross on the last row. With startISN true, rows three and four get no labels and
     * no cross, though a check still shows when mail succeeded.
     */
    public void processingComplete(boolean success, String message) {
        progressBar2.setVisible(false);
        if (!success) {
            crossIcon2.setVisible(true);
        } else {
            checkIcon2.setVisible(true);
            if (!startISN) {
                checkIcon3.setVisible(true);
                progressLbl3.setVisible(true);
                progressLbl4.setVisible(true);
            }
            // setMailSuccess and setStartISN must be called before this method to have any effect
            // here.
            if (mailSuccess) {
                checkIcon4.setVisible(true);
            } else if (!startISN) {
                crossIcon4.setVisible(true);
            }
        }
        this.msgTxtArea.setText(message);
    }

    
    /**
     * Feeds the first bar. Example: values 40 and then 100 paint 40% and then 100%, and the second
     * call also runs uploadComplete(true, ""), which reveals the processing row. Every call at 100
     * or more repeats that step.
     */
    public void revalidateHIPProgressBar(int value) {
        progressBar1.setValue(value);
        if (value >= 100) {
            uploadComplete(true,"");
        }
    }
    
    /**
     * Shows the ISN send row and sets its range, which revalidateISNProgressBar values are
     * measured against, so it should be called first. Example: a range of 0 to 200 and a value of
     * 50 paint 25%.
     */
    public void setISNProgressBar(int min, int max) {
        progressBar3.setVisible(true);
        progressLbl3.setVisible(true);
        progressBar3.setMinimum(min);
        progressBar3.setMaximum(max);
    }
    
    /**
     * Same as setISNProgressBar, but for the inspection-file row (bar five) that
     * revalidateISNHzfProgressBar feeds.
     */
    public void setISNHzfProgressBar(int min, int max) {
        progressBar5.setVisible(true);
        progressLbl5.setVisible(true);
        progressBar5.setMinimum(min);
        progressBar5.setMaximum(max);
    }
    
    /**
     * Values outside the range set by setISNProgressBar are clamped by JProgressBar.
     */
    public void revalidateISNProgressBar(int value) {
        progressBar3.setValue(value);
    }

    public void revalidateISNHzfProgressBar(int value) {
        progressBar5.setValue(value);
    }
    
    /**
     * On success it reveals the next step in row order: the inspection row if uploadHzf, else the
     * IRA row if uploadIra, else the last row. On failure nothing further is revealed.
     */
    public void setISNUploadComplete(boolean success, String message) {
        progressBar3.setVisible(false);
        if(success) {
            checkIcon3.setVisible(true);
            if (uploadHzf) {
                progressLbl5.setVisible(true);
                progressBar5.setVisible(true);
            } else if (uploadIra) {
                progressLbl6.setVisible(true);
                progressBar6.setVisible(true);
            } else {
                progressLbl4.setVisible(true);
                progressBar4.setVisible(true);
            }
        } else {
            crossIcon3.setVisible(true);
        }
        this.msgTxtArea.setText(message);
    }
    
    /**
     * On success it reveals the IRA row if uploadIra, else the last row.
     */
    public void setISNHzfUploadComplete(boolean success, String message) {
        progressBar5.setVisible(false);
        if (success) {
            checkIcon5.setVisible(true);
            if (uploadIra) {
                progressLbl6.setVisible(true);
                progressBar6.setVisible(true);
            } else {
                progressLbl4.setVisible(true);
                progressBar4.setVisible(true);
            }
        } else {
            crossIcon5.setVisible(true);
        }
        this.msgTxtArea.setText(message);
    }

    /**
     * On success it reveals the last row, whose indeterminate bar runs until setISNOrderComplete.
     */
    public void setIRAUploadComplete(boolean success, String message) {
        progressBar6.setVisible(false);
        if (success) {
            checkIcon6.setVisible(true);
            progressLbl4.setVisible(true);
            progressBar4.setVisible(true);
        } else {
            crossIcon6.setVisible(true);
        }
        this.msgTxtArea.setText(message);
    }

    /**
     * No method sets this bar's range, so it keeps JProgressBar's default of 0 to 100 and progress
     * reads as a percentage.
     */
    public void revalidateIraProgressBarOverall(int progress) {
        progressBar6.setValue(progress);
    }

    /**
     * Unlike a failure, an abort shows the gray cross and still reveals the last row.
     */
    public void setIRAUploadAborted(String message) {
        progressBar6.setVisible(false);
        crossIconGray6.setVisible(true);
        progressLbl4.setVisible(true);
        progressBar4.setVisible(true);
        this.msgTxtArea.setText(message);
    }

    /**
     * Ends the last step, replacing its indeterminate bar with a check or cross.
     */
    public void setISNOrderComplete(boolean success, String message) {
        progressBar4.setVisible(false);
        if(success) {
            checkIcon4.setVisible(true);
        } else {
            crossIcon4.setVisible(true);
        }
        this.msgTxtArea.setText(message);
    }

    public void setMailSuccess(boolean val) {
        this.mailSuccess = val;
    }

    public void setStartISN(boolean startISN) {
        this.startISN = startISN;
    }


    /**
     * Only componentShown does work; the other listener methods just log.
     */
    @Override
    public void componentResized(ComponentEvent e) {
        Localizer.debugLog("Component has been resized");
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        Localizer.debugLog("Component has been moved");
    }

    /**
     * Each shown event starts a new thread for the mode's uploader, so the upload runs off the
     * event-dispatch thread and the window keeps repainting.
     */
    @Override
    public void componentShown(ComponentEvent e) {
        Localizer.debugLog("Component is Visible");
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (sendToISN) {
                    UploadPDFToISN.uploadPDFToISN(FileUploadView.this, fileName, inspectionFileName, reportHtml, uploadHzf, uploadIra, iraMap);
                } else {
                    UploadPDFToHIP.uploadPDF(FileUploadView.this, fileName, sendClient, sendRealEstateAgent, paymentStatus, reportPdf, reportHtml);
                }
            }
        }).start();

    }

    @Override
    public void componentHidden(ComponentEvent e) {
        Localizer.debugLog("Component has been hidden");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        progressReportPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        progressBar1 = new javax.swing.JProgressBar();
        checkIcon1 = new javax.swing.JLabel();
        crossIcon1 = new javax.swing.JLabel();
        spacerLbl = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        progressLbl1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        progressBar2 = new javax.swing.JProgressBar();
        checkIcon2 = new javax.swing.JLabel();
        crossIcon2 = new javax.swing.JLabel();
        spacerLbl1 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        progressLbl2 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        progressBar3 = new javax.swing.JProgressBar();
        checkIcon3 = new javax.swing.JLabel();
        crossIcon3 = new javax.swing.JLabel();
        spacerLbl2 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        progressLbl3 = new javax.swing.JLabel();
        jPanel12 = new javax.swing.JPanel();
        progressBar5 = new javax.swing.JProgressBar();
        checkIcon5 = new javax.swing.JLabel();
        crossIcon5 = new javax.swing.JLabel();
        spacerLbl4 = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        progressLbl5 = new javax.swing.JLabel();
        jPanel14 = new javax.swing.JPanel();
        progressBar6 = new javax.swing.JProgressBar();
        checkIcon6 = new javax.swing.JLabel();
        crossIcon6 = new javax.swing.JLabel();
        crossIconGray6 = new javax.swing.JLabel();
        spacerLbl5 = new javax.swing.JLabel();
        jPanel15 = new javax.swing.JPanel();
        progressLbl6 = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        progressBar4 = new javax.swing.JProgressBar();
        checkIcon4 = new javax.swing.JLabel();
        crossIcon4 = new javax.swing.JLabel();
        spacerLbl3 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        progressLbl4 = new javax.swing.JLabel();
        jPanel11 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        msgTxtArea = new javax.swing.JTextArea();
        jPanel10 = new javax.swing.JPanel();

        // Stacks the step grid above the message area.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // Zero rows lets the grid grow as panels are added, two per row, which pairs each bar
        // panel with its label.
        progressReportPanel.setLayout(new java.awt.GridLayout(0, 2));

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        progressBar1.setStringPainted(true);
        jPanel1.add(progressBar1);

        // Each icon must be on the classpath, because getResource returns null for a missing one
        // and the ImageIcon constructor then fails, so the form is not built.
        checkIcon1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        jPanel1.add(checkIcon1);

        crossIcon1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        jPanel1.add(crossIcon1);

        spacerLbl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        jPanel1.add(spacerLbl);

        progressReportPanel.add(jPanel1);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        progressLbl1.setText("Uploading Report");
        jPanel2.add(progressLbl1);

        progressReportPanel.add(jPanel2);

        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // The processing step reports no amount of progress, so its bar runs indeterminate, while
        // bars one, three, five and six paint a percentage string.
        progressBar2.setIndeterminate(true);
        jPanel3.add(progressBar2);

        checkIcon2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        jPanel3.add(checkIcon2);

        crossIcon2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        jPanel3.add(crossIcon2);

        spacerLbl1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        jPanel3.add(spacerLbl1);

        progressReportPanel.add(jPanel3);

        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        progressLbl2.setText("Processing Upload");
        jPanel4.add(progressLbl2);

        progressReportPanel.add(jPanel4);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        progressBar3.setStringPainted(true);
        jPanel5.add(progressBar3);

        checkIcon3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        jPanel5.add(checkIcon3);

        crossIcon3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        jPanel5.add(crossIcon3);

        spacerLbl2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        jPanel5.add(spacerLbl2);

        progressReportPanel.add(jPanel5);

        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        progressLbl3.setText("Upload Complete");
        jPanel6.add(progressLbl3);

        progressReportPanel.add(jPanel6);

        jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        progressBar5.setStringPainted(true);
        jPanel12.add(progressBar5);

        checkIcon5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        jPanel12.add(checkIcon5);

        crossIcon5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        jPanel12.add(crossIcon5);

        spacerLbl4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        jPanel12.add(spacerLbl4);

        progressReportPanel.add(jPanel12);

        jPanel13.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        progressLbl5.setText("Sending Inspection to ISN");
        jPanel13.add(progressLbl5);

        progressReportPanel.add(jPanel13);

        jPanel14.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        progressBar6.setStringPainted(true);
        jPanel14.add(progressBar6);

        checkIcon6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        jPanel14.add(checkIcon6);

        crossIcon6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        jPanel14.add(crossIcon6);

        // Only the IRA row has this gray cross, which setIRAUploadAborted shows.
        crossIconGray6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2_gray.png"))); // NOI18N
        jPanel14.add(crossIconGray6);

        spacerLbl5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        jPanel14.add(spacerLbl5);

        progressReportPanel.add(jPanel14);

        jPanel15.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        progressLbl6.setText("Uploading IRA to ISN");
        // This is the only step label taken from Localizer for the current language; the others
        // use fixed English text.
        progressLbl6.setText(Localizer.translate("Uploading_IRA_to_ISN", Localizer.currentLanguage));
        jPanel15.add(progressLbl6);

        progressReportPanel.add(jPanel15);

        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // The last step also has no measured progress, so its bar runs indeterminate until a
        // completion method hides it.
        progressBar4.setIndeterminate(true);
        jPanel7.add(progressBar4);

        checkIcon4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"))); // NOI18N
        jPanel7.add(checkIcon4);

        crossIcon4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        jPanel7.add(crossIcon4);

        spacerLbl3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        jPanel7.add(spacerLbl3);

        progressReportPanel.add(jPanel7);

        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        progressLbl4.setText("Emails Sent");
        jPanel8.add(progressLbl4);

        progressReportPanel.add(jPanel8);

        add(progressReportPanel);

        jPanel11.add(jPanel9);

        // Read-only; the completion methods replace its whole text with their message.
        msgTxtArea.setEditable(false);
        msgTxtArea.setColumns(50);
        msgTxtArea.setLineWrap(true);
        msgTxtArea.setRows(9);
        // This text stays until the first method that writes a message, and a successful
        // uploadComplete does not replace it.
        msgTxtArea.setText("Uploading report, please wait.\n\nDo not close this window until the upload has finished.");
        msgTxtArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(msgTxtArea);

        jPanel11.add(jScrollPane1);
        jPanel11.add(jPanel10);

        add(jPanel11);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel checkIcon1;
    private javax.swing.JLabel checkIcon2;
    private javax.swing.JLabel checkIcon3;
    private javax.swing.JLabel checkIcon4;
    private javax.swing.JLabel checkIcon5;
    private javax.swing.JLabel checkIcon6;
    private javax.swing.JLabel crossIcon1;
    private javax.swing.JLabel crossIcon2;
    private javax.swing.JLabel crossIcon3;
    private javax.swing.JLabel crossIcon4;
    private javax.swing.JLabel crossIcon5;
    private javax.swing.JLabel crossIcon6;
    private javax.swing.JLabel crossIconGray6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea msgTxtArea;
    private javax.swing.JProgressBar progressBar1;
    private javax.swing.JProgressBar progressBar2;
    private javax.swing.JProgressBar progressBar3;
    private javax.swing.JProgressBar progressBar4;
    private javax.swing.JProgressBar progressBar5;
    private javax.swing.JProgressBar progressBar6;
    private javax.swing.JLabel progressLbl1;
    private javax.swing.JLabel progressLbl2;
    private javax.swing.JLabel progressLbl3;
    private javax.swing.JLabel progressLbl4;
    private javax.swing.JLabel progressLbl5;
    private javax.swing.JLabel progressLbl6;
    private javax.swing.JPanel progressReportPanel;
    private javax.swing.JLabel spacerLbl;
    private javax.swing.JLabel spacerLbl1;
    private javax.swing.JLabel spacerLbl2;
    private javax.swing.JLabel spacerLbl3;
    private javax.swing.JLabel spacerLbl4;
    private javax.swing.JLabel spacerLbl5;
    // End of variables declaration//GEN-END:variables

    
}
