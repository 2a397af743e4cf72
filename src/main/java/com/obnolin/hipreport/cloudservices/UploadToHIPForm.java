/*
 * Builds a fixed-size Swing panel where the user picks who gets the uploaded report and in which
 * formats, with a payment-status choice that starts hidden. The check boxes and combo box are
 * public, so other code can read the choices after the user closes the panel. Listeners check each
 * recipient box against the shared client fields and agent model as soon as it is ticked, and
 * untick it with an error dialog when the needed email is missing. The two format boxes keep each
 * other in step so that at least one format stays selected.
 */
package com.obnolin.hipreport.cloudservices;

import obnolin.ClientFields;
import obnolin.ContactPanel2;

import javax.swing.JOptionPane;

/**
 * Internal form for user options to send the report to the cloud.
 */
public class UploadToHIPForm extends javax.swing.JPanel {

    /**
     * Creates new form.
     */
    public UploadToHIPForm() {
        initComponents();
        // The payment section is built but hidden, so the user only sees it if other code makes it
        // visible; paymentComboBox still starts on index 0, "Not Set".
        paymentPanel.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // All components are created before any layout or nesting, so each add call below refers
        // to an existing object.
        jPanel8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        sendClient = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        sendRealEstateAgent = new javax.swing.JCheckBox();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        formatPdf = new javax.swing.JCheckBox();
        jPanel7 = new javax.swing.JPanel();
        formatHtml = new javax.swing.JCheckBox();
        paymentPanel = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        paymentComboBox = new javax.swing.JComboBox<String>();

        setMaximumSize(new java.awt.Dimension(600, 400));
        setMinimumSize(new java.awt.Dimension(600, 400));
        setPreferredSize(new java.awt.Dimension(600, 400));
        // The panel stacks three rows from top to bottom: the explanation text, the recipient and
        // format boxes side by side, and the payment section.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        jLabel1.setText("<html><center>This will upload your current inspection report to reports.example<br>for online backup and retrieval.<br>\n<br>Check the boxes under \"Report Recipient\" below if you would like the real estate agent and client<br>\nto receive a link to retrieve the report online. Also select the report format/s by checking the boxes<br>\nunder \"Report Format\".<br>\n<br><b>NOTE: THIS REQUIRES A SUBSCRIPTION TO THE ACME CLOUD SERVICE!</b>\n<br>Subscribe to the Acme Cloud Service under Pricing/Buy on the Acme Reports web site<br>if you do not currently have an Acme Cloud Service account.</center></html>");
        jLabel1.setAlignmentX(0.5F);
        jPanel8.add(jLabel1);

        add(jPanel8);

        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.X_AXIS));

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Report Recipient"));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.Y_AXIS));

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        sendClient.setText("Send report to client.");
        sendClient.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sendClientActionPerformed(evt);
            }
        });
        jPanel1.add(sendClient);

        jPanel3.add(jPanel1);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        sendRealEstateAgent.setText("Send report to real estate agent.");
        sendRealEstateAgent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sendRealEstateAgentActionPerformed(evt);
            }
        });
        jPanel2.add(sendRealEstateAgent);

        jPanel3.add(jPanel2);

        jPanel4.add(jPanel3);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Report Format"));
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.Y_AXIS));

        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // PDF starts selected, which satisfies the one-format rule the item listeners keep from
        // then on.
        formatPdf.setSelected(true);
        formatPdf.setText("PDF");
        formatPdf.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                formatPdfItemStateChanged(evt);
            }
        });
        jPanel6.add(formatPdf);

        jPanel5.add(jPanel6);

        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        formatHtml.setText("HTML");
        formatHtml.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                formatHtmlItemStateChanged(evt);
            }
        });
        jPanel7.add(formatHtml);

        jPanel5.add(jPanel7);

        jPanel4.add(jPanel5);

        add(jPanel4);

        paymentPanel.setLayout(new javax.swing.BoxLayout(paymentPanel, javax.swing.BoxLayout.Y_AXIS));

        jLabel4.setText("<html><center><br> Select if the inspection payment has been paid for yet. You can change this option later by<br>\nlogging into http://www.reports.example , clicking on Home Inspection Reports and<br>\nclick on the payment choice. If you select Unpaid then the client will not be able to view the<br>\ninspection until you change the report to paid via the website. If you use our credit card<br>\nprocessing service, the client will be presented with an option to pay for the report before they<br>\ncan view it. If you chose Paid or leave the option on Not Set then the report will be viewable</center></html>");
        jPanel9.add(jLabel4);

        paymentPanel.add(jPanel9);

        // Choices are shown in this order, so a selected index of 0, 1 or 2 maps to Not Set, Paid
        // or Unpaid.
        paymentComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Not Set", "Paid", "Unpaid" }));
        jPanel10.add(paymentComboBox);

        paymentPanel.add(jPanel10);

        add(paymentPanel);
    }// </editor-fold>                        

    /**
     * The checks run in order, and the first match wins. A tick with no agent selected is undone.
     * A tick whose index maps to a null agent is undone. An untick with no agent selected returns
     * early. Otherwise the agent's email must contain "@" while the box is ticked.
     */
    final void sendRealEstateAgentActionPerformed(java.awt.event.ActionEvent evt) {                                                  
        if (this.sendRealEstateAgent.isSelected() && ClientFields.agentCombo.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(null, "<html>You've checked the box to email the agent but you haven't selected an agent yet. Please correct this, then check the box again.</html>", "Oops!", JOptionPane.ERROR_MESSAGE);
            this.sendRealEstateAgent.setSelected(false);
        }//else if clicked checkbox and agent is null, show dialog                           
        else if (this.sendRealEstateAgent.isSelected() && ContactPanel2.getAgentModel().getAgentAt(ClientFields.agentCombo.getSelectedIndex()) == null) {
            JOptionPane.showMessageDialog(null, "<html>You've checked the box to email the agent but you haven't selected an agent yet. Please correct this, then check the box again.</html>", "Oops!", JOptionPane.ERROR_MESSAGE);
            this.sendRealEstateAgent.setSelected(false);
        }//else if agent combo unselected then return                                                 
        else if (ClientFields.agentCombo.getSelectedIndex() == -1) {
            // This branch is only reached when the box is unticked, so there is nothing to check.
            return;
        }//make sure that the agent's e-mail field holds a value which seems valid         
        else {
            String agentEmail = ContactPanel2.getAgentModel().getAgentAt(ClientFields.agentCombo.getSelectedIndex()).getEmail();
            // The test is only for an "@" character; for example, "agent.example" is rejected
            // while "a@b" passes.
            if (this.sendRealEstateAgent.isSelected() && !agentEmail.contains("@")) {
                JOptionPane.showMessageDialog(null, "<html>You've checked the box to email the agent but you don't have a valid email address in your address book for the agent. Please correct this, then check the box again.</html>", "Oops!", JOptionPane.ERROR_MESSAGE);
                this.sendRealEstateAgent.setSelected(false);
            }
        }

    }                                                 

    /**
     * The client box stays ticked only if the client email field contains "@". The field is read
     * when the box is clicked, so later edits to it are not rechecked.
     */
    final void sendClientActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if (this.sendClient.isSelected() && !ClientFields.email.getText().contains("@")) {
            JOptionPane.showMessageDialog(null, "<html>You've checked the box to email the client but you don't have a valid email address on the client information page. Please correct this, then check the box again.</html>", "Oops!", JOptionPane.ERROR_MESSAGE);
            this.sendClient.setSelected(false);
        }

    }                                        

    /**
     * When PDF is unticked, HTML is ticked. That change fires the HTML listener, but HTML is now
     * selected, so the listeners do not loop.
     */
    final void formatPdfItemStateChanged(java.awt.event.ItemEvent evt) {                                         
        if(!formatPdf.isSelected()){
            formatHtml.setSelected(true);
        }
    }                                        

    /**
     * This mirrors the PDF listener: when HTML is unticked, PDF is ticked, so unticking both
     * formats is never possible.
     */
    final void formatHtmlItemStateChanged(java.awt.event.ItemEvent evt) {                                          
        if(!formatHtml.isSelected()){
            formatPdf.setSelected(true);
        }
    }                                         

    // Variables declaration                     
    public javax.swing.JCheckBox formatHtml;
    public javax.swing.JCheckBox formatPdf;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    public javax.swing.JComboBox paymentComboBox;
    private javax.swing.JPanel paymentPanel;
    public javax.swing.JCheckBox sendClient;
    public javax.swing.JCheckBox sendRealEstateAgent;

}
