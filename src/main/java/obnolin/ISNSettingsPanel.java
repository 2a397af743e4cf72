/*
 * Builds a form for a username, a password and a company key, filled from the main frame's stored
 * company info when the panel is built. A vertical box stacks three parts: a description label, a
 * grid-bag form and an empty bottom panel. The field listeners live in separate classes and reach
 * the private handlers through static package-level forwarders. When the username or company key
 * field loses focus, its text is lowercased and trimmed in place. The three input fields are
 * public, and nothing in this class writes their values back to the company info.
 */
package obnolin;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Creates Components for ISNSettings Panel
 */

public class ISNSettingsPanel extends JPanel {

    /**
     * Public so code outside the panel can read what was entered; it starts with the stored
     * username.
     */
    public JTextField usernameField;
    public JTextField companyKeyField;
    public JPasswordField passwordField;
    private JLabel descriptionLabel;
    private JPanel formPanel;
    private JPanel bottomPanel;
    /**
     * The spacer and glue panels hold no content; they only fill grid cells so the rows and
     * columns are spaced apart.
     */
    private JPanel topSpacer;
    private JLabel usernameLabel;
    private JPanel usernameGlue;
    private JPanel passwordSpacer;
    private JLabel passwordLabel;
    private JPanel passwordGlue;
    private JPanel keySpacer;
    private JLabel companyKeyLabel;
    private JPanel keyGlue;

    /**
     * Creates Components and lays them out for ISNSettings Panel
     */
    public ISNSettingsPanel() {

        // Everything is built here, and initComponents reads Main.mainFrame.companyInfo, so the
        // main frame and its company info must exist before this panel is created.
        initComponents();

    }

    /**
     * Sets up Components
     */
    private void initComponents() {

        descriptionLabel = new JLabel();
        formPanel = new JPanel();
        topSpacer = new JPanel();
        usernameLabel = new JLabel();
        usernameGlue = new JPanel();
        // The stored values are read only once, here, when the panel is built.
        usernameField = new JTextField(Main.mainFrame.companyInfo.getISNUsername());
        passwordSpacer = new JPanel();
        passwordLabel = new JLabel();
        passwordGlue = new JPanel();
        passwordField = new JPasswordField();
        passwordField.setText(Main.mainFrame.companyInfo.getISNPassword());
        keySpacer = new JPanel();
        companyKeyLabel = new JLabel();
        keyGlue = new JPanel();
        companyKeyField = new JTextField(Main.mainFrame.companyInfo.getISNCompanyKey());
        bottomPanel = new JPanel();

        //======== this ========
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        //---- descriptionLabel ----
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText("<html><center>This is for Inspection Support Network users only.<br /> Enter your ISN username, password and company key.</center></html>");
        // An alignment of 0.5 centres the label horizontally inside the vertical BoxLayout.
        descriptionLabel.setAlignmentX(0.5f);
        // This localized, centred text replaces the fixed HTML text set just above, so only the
        // translation is displayed.
        descriptionLabel.setText(Localizer.translate("ISN_Settings_Description", Localizer.STYLE_CENTERED));
        add(descriptionLabel);

        //======== formPanel ========
        {
            // The grid has label and field rows at gridy 1, 3 and 5, separated by full-width
            // spacer rows.
            formPanel.setLayout(new GridBagLayout());

            // This constraints object is used only for the top spacer; each later component gets a
            // fresh instance so that settings such as REMAINDER width do not carry over.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            //======== topSpacer ========
            {
                // REMAINDER makes the spacer span the whole row, and the 5-pixel top and bottom
                // insets add space above the first field row.
                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.insets = new Insets(5, 0, 5, 0);
                formPanel.add(topSpacer, gridBagConstraints);
            }

            //---- usernameLabel ----
            usernameLabel.setLabelFor(usernameField);
            usernameLabel.setText("Username");
            usernameLabel.setAlignmentX(0.5f);
            usernameLabel.setText(Localizer.translate("Username", Localizer.STYLE_PLAIN));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            formPanel.add(usernameLabel, gridBagConstraints);

            // The empty glue panel is added between the label and the field using default
            // constraints.
            formPanel.add(usernameGlue, new GridBagConstraints());

            //---- usernameField ----
            usernameField.setColumns(18);
            // On focus loss, UsernameFocusListener and the static forwarder lowercase and trim the
            // text; for example "  Bob " becomes "bob".
            usernameField.addFocusListener(new UsernameFocusListener(this));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 1;
            formPanel.add(usernameField, gridBagConstraints);

            //======== passwordSpacer ========
            {
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridy = 2;
                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                formPanel.add(passwordSpacer, gridBagConstraints);
            }

            //---- passwordLabel ----
            passwordLabel.setLabelFor(passwordField);
            passwordLabel.setText("Password");
            passwordLabel.setAlignmentX(0.5f);
            passwordLabel.setText(Localizer.translate("Password", Localizer.STYLE_PLAIN));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 3;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            formPanel.add(passwordLabel, gridBagConstraints);

            formPanel.add(passwordGlue, new GridBagConstraints());

            //---- passwordField ----
            passwordField.setColumns(18);
            // Pressing Enter in the password field fires this listener, which reaches
            // onPasswordAction through forwardPasswordAction.
            passwordField.addActionListener(new PasswordActionListener(this));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 3;
            formPanel.add(passwordField, gridBagConstraints);

            //======== keySpacer ========
            {
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridy = 4;
                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                formPanel.add(keySpacer, gridBagConstraints);
            }

            //---- companyKeyLabel ----
            companyKeyLabel.setLabelFor(companyKeyField);
            companyKeyLabel.setText("Company Key");
            companyKeyLabel.setAlignmentX(0.5f);
            // The company key label uses centred style, while the other two labels use plain
            // style.
            companyKeyLabel.setText(Localizer.translate("Company_Key", Localizer.STYLE_CENTERED));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 5;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            formPanel.add(companyKeyLabel, gridBagConstraints);

            formPanel.add(keyGlue, new GridBagConstraints());

            //---- companyKeyField ----
            companyKeyField.setColumns(18);
            // The company key field gets a focus listener that normalises its text and an action
            // listener for Enter.
            companyKeyField.addFocusListener(new CompanyKeyFocusListener(this));
            companyKeyField.addActionListener(new CompanyKeyActionListener(this));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 5;
            formPanel.add(companyKeyField, gridBagConstraints);
        }
        // The form is added after the description label, so the box shows it second and the empty
        // bottom panel last.
        add(formPanel);

        //======== bottomPanel ========
        add(bottomPanel);
    }

    private void onPasswordAction( ActionEvent e ) {

    }

    private void onCompanyKeyAction( ActionEvent e ) {

    }

    private void normalizeUsername( FocusEvent e ) {

        // The text is lowercased and then trimmed, so " AbC " becomes "abc"; toLowerCase uses the
        // default locale.
        usernameField.setText(usernameField.getText().toLowerCase().trim());

    }

    private void normalizeCompanyKey( FocusEvent e ) {

        // Same rule as the username: " KeY1 " becomes "key1", using the default locale's
        // lowercasing.
        companyKeyField.setText(companyKeyField.getText().toLowerCase().trim());

    }

    // Package-level entry points for the field listeners, which live in their own classes.

    static void forwardUsernameFocusLost( ISNSettingsPanel panel, FocusEvent e ) {

        // Each listener shown here passes the panel it was constructed with, so panel must be
        // non-null whenever this path is taken.
        panel.normalizeUsername(e);

    }

    static void forwardPasswordAction( ISNSettingsPanel panel, ActionEvent e ) {

        panel.onPasswordAction(e);

    }

    static void forwardCompanyKeyFocusLost( ISNSettingsPanel panel, FocusEvent e ) {

        panel.normalizeCompanyKey(e);

    }

    static void forwardCompanyKeyAction( ISNSettingsPanel panel, ActionEvent e ) {

        panel.onCompanyKeyAction(e);

    }

}
