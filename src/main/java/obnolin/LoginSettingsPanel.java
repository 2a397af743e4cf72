/*
 * Lays out a description, a username field and a password field in a vertical box, fills both
 * fields from the stored company information, and writes each one back through
 * MainFrame.companyInfo when it loses focus. The focus listener classes call onUsernameFocusLost
 * and onPasswordFocusLost, so changes are stored only when the user leaves a field, not on each
 * keystroke.
 */
package obnolin;

/**
 * The panel where users enter their cloud service user name and
 * password, which are stored in the company information object.
 */
public class LoginSettingsPanel extends javax.swing.JPanel
{
	public LoginSettingsPanel()
	{
		buildUI();
	}
	
	/**
	 * Main.frame must already exist, because both fields are filled from its companyInfo while
	 * they are being built.
	 */
	private void buildUI()
	{
		descriptionLabel = new javax.swing.JLabel();
		credentialsPanel = new javax.swing.JPanel();
		usernameSpacer = new javax.swing.JPanel();
		usernameLabel = new javax.swing.JLabel();
		passwordSpacer = new javax.swing.JPanel();
		usernameField = new javax.swing.JTextField(Main.frame.companyInfo.getUsername());
		usernamePanel = new javax.swing.JPanel();
		passwordLabel = new javax.swing.JLabel();
		passwordPanel = new javax.swing.JPanel();
		passwordField = new javax.swing.JPasswordField();
		passwordField.setText(Main.frame.companyInfo.getPassword());
		bottomPanel = new javax.swing.JPanel();

		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		descriptionLabel.setText("<html><center>Enter your Harbor Survey Suite Cloud Service user name and password.\n"
				+ "<br>This is the same as your harborsurvey.example user name and password.\n"
				+ "<br><br>If you do not already have a Cloud Service account, you can sign up for a monthly or annual\n"
				+ "<br>cloud service plan on the Harbor Survey Suite web site. This will allow you to upload reports,\n"
				+ "<br>synchronize with the Harbor Survey Suite Mobile program, and additional cloud-based features."
				+ "</html></center>");
		descriptionLabel.setAlignmentX(CENTER_ALIGNMENT);
		// The translated, centered text replaces the literal set above.
		descriptionLabel.setText(Localizer.translate("Login_Settings_Description", Localizer.STYLE_CENTERED));
		add(descriptionLabel);

		// Rows 0 and 2 hold full-width spacer panels, and rows 1 and 3 hold a label, a spacer
		// panel and a field side by side.
		credentialsPanel.setLayout(new java.awt.GridBagLayout());

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 0;
		// REMAINDER makes the spacer span the whole row, and the 5-pixel insets add space above
		// and below it.
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
		credentialsPanel.add(usernameSpacer, gridBagConstraints);

		usernameLabel.setLabelFor(usernameField);
		usernameLabel.setText("Username");
		usernameLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		usernameLabel.setText(Localizer.translate("Username", Localizer.STYLE_PLAIN));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 1;
		credentialsPanel.add(usernameLabel, gridBagConstraints);
		// Added with default constraints, so it follows the label in the same row.
		credentialsPanel.add(passwordSpacer, new java.awt.GridBagConstraints());

		// 18 columns sets the field's preferred width, and the password field matches it below.
		usernameField.setColumns(18);
		usernameField.addFocusListener(new UsernameFocusListener(this));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 1;
		credentialsPanel.add(usernameField, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		credentialsPanel.add(usernamePanel, gridBagConstraints);

		passwordLabel.setLabelFor(passwordField);
		passwordLabel.setText("Password");
		passwordLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		passwordLabel.setText(Localizer.translate("Password", Localizer.STYLE_PLAIN));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 3;
		credentialsPanel.add(passwordLabel, gridBagConstraints);
		credentialsPanel.add(passwordPanel, new java.awt.GridBagConstraints());

		passwordField.setColumns(18);
		passwordField.addFocusListener(new PasswordFocusListener(this));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 3;
		credentialsPanel.add(passwordField, gridBagConstraints);

		add(credentialsPanel);
		add(bottomPanel);
	}
	
	/**
	 * Lowercases the field in place before saving, so the user sees the form that was stored;
	 * "Bob" becomes "bob". toLowerCase uses the default locale.
	 */
	final void onUsernameFocusLost(java.awt.event.FocusEvent evt)
    {
    	//User names must be lower case.
    	usernameField.setText(usernameField.getText().toLowerCase());
    	
		//Update the company information object each time the field loses focus.
		MainFrame.companyInfo.setUsername(usernameField.getText());
	}
	
	/**
	 * getPassword returns a char array, which is turned into a String for storage; an empty field
	 * stores an empty string.
	 */
	final void onPasswordFocusLost(java.awt.event.FocusEvent evt)
    {
		//Update the company information object each time the field loses focus.
		MainFrame.companyInfo.setPassword(new String (passwordField.getPassword()));
    }
	
	private javax.swing.JLabel descriptionLabel;
	private javax.swing.JPanel credentialsPanel;
	private javax.swing.JPanel bottomPanel;
	private javax.swing.JPanel usernamePanel;
	private javax.swing.JPanel usernameSpacer;
	private javax.swing.JPanel passwordSpacer;
	private javax.swing.JPanel passwordPanel;
	/**
	 * Public, so other classes can read what was typed; companyInfo itself is updated only when
	 * focus is lost.
	 */
	public javax.swing.JPasswordField passwordField;
	private javax.swing.JLabel passwordLabel;
	private javax.swing.JLabel usernameLabel;
	/**
	 * Public for the same reason; its text may differ from the stored name until focus leaves it.
	 */
	public javax.swing.JTextField usernameField;
}
