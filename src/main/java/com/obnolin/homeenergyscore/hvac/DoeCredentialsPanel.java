/*
 * Builds a vertical form where a Home Energy Score user enters a DOE assessor ID and password,
 * prefilled from MainFrame.companyInfo when the panel is constructed. A localized description sits
 * above a GridBagLayout form made of a spacer row, the ID label and field on row 1, a gap row, and
 * the password label and field on row 3. The two input fields are public, so callers read the
 * entered values straight from them.
 */
package com.obnolin.homeenergyscore.hvac;

import obnolin.Localizer;
import obnolin.MainFrame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *
 *         DoeCredentialsPanel
 *
 * Panel for entering the DOE Assessor ID and password used for Home Energy Score.
 */
public class DoeCredentialsPanel extends JPanel {
  private JLabel assessorIdLabel;
  public JTextField assessorIdField;
  private JLabel descriptionLabel;
  private JPanel formPanel;
  private JPanel bottomPanel;
  private JPanel topSpacer;
  private JPanel gapPanel;
  private JPanel idGapPanel;
  private JPanel passwordGapPanel;
  public JPasswordField passwordField;
  private JLabel passwordLabel;


  /**
   * Instantiate a new instance of {@code DoeCredentialsPanel}
   */
	public DoeCredentialsPanel() {
		initComponents();
	}

  private void initComponents() {
    descriptionLabel = new JLabel();
    formPanel = new JPanel();
    topSpacer = new JPanel();
    assessorIdLabel = new JLabel();
    idGapPanel = new JPanel();
    // The saved assessor ID is read only once, here; later changes to companyInfo do not reach an
    // existing panel.
    assessorIdField = new JTextField(MainFrame.companyInfo.getDoeAssessorId());
    gapPanel = new JPanel();
    passwordLabel = new JLabel();
    passwordGapPanel = new JPanel();
    passwordField = new JPasswordField(MainFrame.companyInfo.getDoePassword());
    bottomPanel = new JPanel();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // This literal is replaced by the localized, centered text two lines below, so the displayed
    // description comes from the translation key.
    descriptionLabel.setText("<html><center>This is for Home Energy Score users only.<br />Enter your Assessor ID and Password</center></html>"); // NOI18N
    descriptionLabel.setAlignmentX(0.5F);
    descriptionLabel.setText(Localizer.translate("DOE_Settings_Description", Localizer.STYLE_CENTERED));
    add(descriptionLabel);

    formPanel.setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // REMAINDER gives the spacer a whole row to itself, so the label and field pairs start below
    // it.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 0, 5, 0);
    formPanel.add(topSpacer, gridBagConstraints);

    assessorIdLabel.setLabelFor(assessorIdField);
    assessorIdLabel.setText("DOE Assessor ID"); // NOI18N
    assessorIdLabel.setAlignmentX(0.5F);
    assessorIdLabel.setText(Localizer.translate("Assessor_Id", Localizer.STYLE_PLAIN));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(assessorIdLabel, gridBagConstraints);

    // Default constraints use RELATIVE placement, so this gap lands on row 1 between the ID label
    // and its field.
    formPanel.add(idGapPanel, new GridBagConstraints());

    // Both fields use 18 columns, so their preferred widths match and the two rows line up.
    assessorIdField.setColumns(18);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 1;
    formPanel.add(assessorIdField, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    formPanel.add(gapPanel, gridBagConstraints);

    passwordLabel.setText("Password"); // NOI18N
    passwordLabel.setAlignmentX(0.5F);
    passwordLabel.setText(Localizer.translate("Password", Localizer.STYLE_PLAIN));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(passwordLabel, gridBagConstraints);

    // RELATIVE placement keeps this gap and the password field on row 3, after the password label.
    formPanel.add(passwordGapPanel, new GridBagConstraints());

    passwordField.setColumns(18);
    formPanel.add(passwordField, new GridBagConstraints());

    add(formPanel);

    add(bottomPanel);
  }

}
