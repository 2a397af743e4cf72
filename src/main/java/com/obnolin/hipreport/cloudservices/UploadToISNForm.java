/*
 * Shows a fixed-size panel of upload options for sending the current inspection to ISN. The
 * HTML-format and HZF-backup choices are read from GlobalSettings when the panel is built and
 * written back under keys prefixed "UploadToISNForm:" each time they change. Ticking the IRA box
 * swaps the static iraMap for a fresh map, keeps the old one in savedIraMap, and opens an IRAForm
 * built from both. The box then unticks itself when the summary has no rows or the user selects
 * none. The three check boxes are public fields.
 */
package com.obnolin.hipreport.cloudservices;

import obnolin.GlobalSettings;
import obnolin.Localizer;
import obnolin.TimedMessageDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;

public class UploadToISNForm extends javax.swing.JPanel {
    
    // Maps handed to the IRA form; savedIraMap keeps the one that was replaced.
    public HashMap savedIraMap;
    /**
     * Static, so every instance shares one map. Each tick of the IRA box replaces it with an empty
     * map, and the map it held moves into that instance's savedIraMap.
     */
    public static HashMap iraMap;

    /** 
     * Creates new form UploadToISNForm 
     */
    public UploadToISNForm() {
        // Initialize components.
        initComponents();

    }

    /**
     * Builds the panels, labels and check boxes of the form.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        formatHtml = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        uploadHzf = new javax.swing.JCheckBox();
        // A null setting means no choice was ever stored, so the box stays unticked. A stored
        // value that is not a Boolean would throw ClassCastException. This runs before the item
        // listener is attached, so restoring the state does not write the setting back.
        if (GlobalSettings.getSetting("UploadToISNForm:uploadHzf") != null) {
            uploadHzf.setSelected((Boolean)GlobalSettings.getSetting("UploadToISNForm:uploadHzf"));
        }
        jPanel5 = new javax.swing.JPanel();
        uploadIra = new javax.swing.JCheckBox();

        // Minimum, preferred and maximum are all 600x400, so layouts that honour these sizes keep
        // the panel at exactly that size.
        setMaximumSize(new java.awt.Dimension(600, 400));
        setMinimumSize(new java.awt.Dimension(600, 400));
        setPreferredSize(new java.awt.Dimension(600, 400));
        // Stacks the explanatory label panel above the options panel.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        jLabel1.setText("<html><center>This will upload your current inspection to ISN for delivery to the inspection client.<br>\n<br>Select upload options by checking the relevant boxes below.<br>\n<br><b>NOTE: USE OF THE HTML REPORT FORMAT REQUIRES A SUBSCRIPTION TO THE HIP CLOUD SERVICE!</b>\n<br>Subscribe to the HIP Cloud Service under Pricing/Buy on the Home Inspector Pro web site<br>if you do not currently have an HIP Cloud Service account.</center></html>");
        jLabel1.setAlignmentX(0.5f);
        jPanel8.add(jLabel1);

        add(jPanel8);

        // Groups the three option rows under one titled border. Each row sits in its own
        // left-aligned FlowLayout panel.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Upload Options"));
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        formatHtml.setText("Upload report in HTML format (PDF report is always uploaded to ISN)");
        // Same restore rule as for uploadHzf: it is skipped on null and it happens before the
        // listener below exists.
        if (GlobalSettings.getSetting("UploadToISNForm:formatHtml") != null) {
            formatHtml.setSelected((Boolean)GlobalSettings.getSetting("UploadToISNForm:formatHtml"));
        }
        formatHtml.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                formatHtmlItemStateChanged(event);
            }
        });
        jPanel1.add(formatHtml);

        jPanel3.add(jPanel1);
 
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        uploadHzf.setText("Backup current inspection (HZF) file to ISN");
        uploadHzf.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                uploadHzfItemStateChanged(evt);
            }
        });
        jPanel2.add(uploadHzf);

        jPanel3.add(jPanel2);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        uploadIra.setText("Upload IRA");
        // Replaces the literal text set on the line above with the localized string.
        uploadIra.setText(Localizer.translate("Upload_IRA_Checkbox", Localizer.bundle));
        // An action listener rather than an item listener, so only user clicks reach the handler.
        // The programmatic setSelected(false) calls in the handler fire no action event and do not
        // re-enter it.
        uploadIra.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uploadIraActionPerformed(evt);
            }
        });
        jPanel5.add(uploadIra);

        jPanel3.add(jPanel5);

        jPanel4.add(jPanel3);

        add(jPanel4);

    }

    /**
     * Saves the current tick state under the same key that initComponents reads, so the next form
     * built starts with this choice.
     */
    final void formatHtmlItemStateChanged(ItemEvent event) {
        Localizer.debugLog("formatHtml state changed to : "+formatHtml.isSelected());
        GlobalSettings.putSetting("UploadToISNForm:formatHtml", formatHtml.isSelected());
    }

    /**
     * Same persistence as formatHtml, under the uploadHzf key.
     */
    final void uploadHzfItemStateChanged(ItemEvent event) {
        Localizer.debugLog("uploadHzf state changed to : "+uploadHzf.isSelected());
        GlobalSettings.putSetting("UploadToISNForm:uploadHzf", uploadHzf.isSelected());
    }

    /**
     * If uploadIra is activated, then configure the IRA form and display it.
     * @param evt the action event.
     */
    final void uploadIraActionPerformed(ActionEvent evt) {
        // Only a tick acts. Unticking leaves iraMap and savedIraMap exactly as they are.
        if (uploadIra.isSelected()) {
            // The option dialog has one button, and its return value is ignored. Closing the
            // dialog any way is handled the same as pressing Done.
            Object[] options = {"Done"};
            //save the global map.
            savedIraMap = iraMap;
            //create a new map.
            iraMap = new HashMap();
            //and pop up an advisory.
            new TimedMessageDialog(null,2000,"<br>"+Localizer.translate("Upload_IRA_Notification", Localizer.bundle)).show();
            //set up the iraForm.
            IRAForm iraForm = new IRAForm(iraMap,savedIraMap);
            // The row count is read before the form is shown. With zero rows the dialog is skipped
            // and the box is reset below.
            if(iraForm.getNumRows() >= 1) {
                //only open the form if the summary has rows.
                JOptionPane.showOptionDialog(this,iraForm,Localizer.translate("IRA_Form_Title", Localizer.bundle),JOptionPane.DEFAULT_OPTION,JOptionPane.PLAIN_MESSAGE,null,options,options[0]);
                //un-check upload if no rows were selected.
                if(iraForm.getSelectedRows() == 0) {
                    // Unticks the box so that it reflects that nothing was chosen. The new iraMap
                    // stays in place rather than reverting to savedIraMap.
                    uploadIra.setSelected(false);
                }
            } else {
                //dialog to warn user that summary is empty.
                JOptionPane.showMessageDialog(null,Localizer.translate("Empty_Summary_Message", Localizer.bundle),Localizer.translate("Empty_Summary_Title", Localizer.bundle),JOptionPane.INFORMATION_MESSAGE);
                // Resets the tick after the warning. As above, iraMap remains the fresh map
                // created at the start of this method.
                uploadIra.setSelected(false);
            }
        }
    }

    // Variables declaration
    public javax.swing.JCheckBox formatHtml;
    public javax.swing.JCheckBox uploadHzf;
    public javax.swing.JCheckBox uploadIra;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel8;
    // End of variables declaration

}
