/*
 * Settings form with a centered description and three text fields for route name, API key and
 * template ID, each prefilled from MainFrame.companyInfo when the panel is built. The layout is a
 * vertical box holding the description, a GridBagLayout form and an empty bottom panel, and the
 * form alternates field rows with full-width spacer rows. The fields are public, and the panel
 * never writes their edits back to companyInfo, so any saving has to read them from outside.
 */
package com.obnolin.homebinder;

import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;

import java.awt.Component;

public class HomeBinderSettingsPanel extends javax.swing.JPanel {

    /**
     * Creates new form HomeBinderSettingsPanel
     */
    public HomeBinderSettingsPanel() {
        // initComponents reads MainFrame.companyInfo while building the fields, so that object
        // must be set before this constructor runs or it throws.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
   @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        descriptionLabel = new javax.swing.JLabel();
        fieldsPanel = new javax.swing.JPanel();
        topSpacer = new javax.swing.JPanel();
        routeNameLabel = new javax.swing.JLabel();
        routeLabelFiller = new javax.swing.JPanel();
        MainFrame mainFrame = Main.frame;
        // Starts with the stored route name as its text; a later change to companyInfo does not
        // refresh the field.
        routeNameField = new javax.swing.JTextField(MainFrame.companyInfo.getHomeBinderRouteName());
        routeRowSpacer = new javax.swing.JPanel();
        apiKeyLabel = new javax.swing.JLabel();
        apiKeyLabelFiller = new javax.swing.JPanel();
        MainFrame mainFrame1 = Main.frame;
        apiKeyField = new javax.swing.JTextField(MainFrame.companyInfo.getHomeBinderAPIKey());
        apiKeyRowSpacer = new javax.swing.JPanel();
        templateIdLabel = new javax.swing.JLabel();
        templateLabelFiller = new javax.swing.JPanel();
        MainFrame mainFrame2 = Main.frame;
        templateIdField = new javax.swing.JTextField(MainFrame.companyInfo.getHomeBinderTemplateId());
        bottomPanel = new javax.swing.JPanel();

        // Y_AXIS stacks the description, the form and the bottom panel top to bottom, in the order
        // they are added.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        descriptionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        descriptionLabel.setText("<html><center>This is for HomeBinder users only.<br />Enter your Route Name, API Key and Template ID</center></html>");
        descriptionLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // The text from Localizer.translate replaces the literal HTML set above, so the literal
        // never shows.
        descriptionLabel.setText(Localizer.translate("HomeBinder_Settings_Description", Localizer.STYLE_CENTERED));
        add(descriptionLabel);

        // Form rows are: 0 top spacer, 1 route name, 2 spacer, 3 API key, 4 spacer, 5 template ID;
        // the spacer rows span the full width through REMAINDER.
        fieldsPanel.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Insets of 5 above and below make row 0 at least 10 pixels tall, even though the spacer
        // panel is empty.
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        fieldsPanel.add(topSpacer, gridBagConstraints);

        routeNameLabel.setLabelFor(routeNameField);
        routeNameLabel.setText("Route Name");
        routeNameLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        routeNameLabel.setText(Localizer.translate("Route_Name", Localizer.STYLE_PLAIN));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        // HORIZONTAL fill stretches the label across its cell; gridx stays RELATIVE, so the label
        // takes the first free column of row 1.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        fieldsPanel.add(routeNameLabel, gridBagConstraints);

        // Default constraints leave gridx and gridy RELATIVE, which places the filler right after
        // the label just added in the same row, so each field row reads label, filler, field.
        fieldsPanel.add(routeLabelFiller, new java.awt.GridBagConstraints());

        // Eighteen columns set the field's preferred width; with no fill, the field keeps that
        // width when the panel grows.
        routeNameField.setColumns(18);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        // Only gridy is set, so the field is appended after the filler in row 1.
        fieldsPanel.add(routeNameField, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // A full-width spacer that separates the route row from the API key row.
        fieldsPanel.add(routeRowSpacer, gridBagConstraints);

        apiKeyLabel.setLabelFor(apiKeyField);
        apiKeyLabel.setText("API Key");
        apiKeyLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        apiKeyLabel.setText(Localizer.translate("Api_Key", Localizer.STYLE_PLAIN));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        fieldsPanel.add(apiKeyLabel, gridBagConstraints);

        fieldsPanel.add(apiKeyLabelFiller, new java.awt.GridBagConstraints());

        apiKeyField.setColumns(18);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        fieldsPanel.add(apiKeyField, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        fieldsPanel.add(apiKeyRowSpacer, gridBagConstraints);

        templateIdLabel.setLabelFor(routeNameField);
        templateIdLabel.setText("Template ID");
        templateIdLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // Unlike the other two field labels, this one is translated with STYLE_CENTERED.
        templateIdLabel.setText(Localizer.translate("Template_Id", Localizer.STYLE_CENTERED));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        fieldsPanel.add(templateIdLabel, gridBagConstraints);

        fieldsPanel.add(templateLabelFiller, new java.awt.GridBagConstraints());

        templateIdField.setColumns(18);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 5;
        fieldsPanel.add(templateIdField, gridBagConstraints);

        add(fieldsPanel);

        // The empty bottom panel closes the vertical stack and holds no components.
        add(bottomPanel);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel apiKeyLabel;
    /**
     * Public so that outside code can read the edited key; nothing in this class reads it after
     * construction.
     */
    public javax.swing.JTextField apiKeyField;
    private javax.swing.JPanel apiKeyLabelFiller;
    private javax.swing.JPanel apiKeyRowSpacer;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JPanel fieldsPanel;
    private javax.swing.JPanel routeLabelFiller;
    private javax.swing.JLabel routeNameLabel;
    public javax.swing.JTextField routeNameField;
    private javax.swing.JPanel routeRowSpacer;
    private javax.swing.JPanel templateLabelFiller;
    private javax.swing.JLabel templateIdLabel;
    public javax.swing.JTextField templateIdField;
    private javax.swing.JPanel topSpacer;
    // End of variables declaration//GEN-END:variables
}
