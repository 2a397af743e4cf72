/*
 * Shows an HTML notice above a username and password form, backed by the credentials stored in the
 * shared MainFrame.companyInfo object. The constructor copies the saved username and password into
 * the fields. After that, each field writes its value back to companyInfo when it loses focus:
 * UsernameFocusAdapter and PasswordFocusAdapter call this panel's hooks to do so. The notice's
 * font size follows MainFrame.largeIcons, and link events from it go to HonLinkListener.
 */
package com.norririx;

import obnolin.Main;
import obnolin.MainFrame;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLDocument;

public class HonLoginPanel extends JPanel {

    public HonLoginPanel() {
        initComponents();
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        // Creating the pane with "text/html" installs an HTML editor kit, which is what makes the
        // HTMLDocument cast below valid.
        infoPane = new JEditorPane("text/html",
                "<center>Enter the username and password you created when you registered on the Home Owners Network (HON) site."
                        + "<br>If you do not have an account you will need to sign up by clicking this link: <a href='http://www.homeownersnetwork.com/add-inspector'>www.homeownersnetwork.com</a>."
                        + "<br /><br />As a Home Inspector Pro user you get to give away FREE Home Owners Network memberships to your clients,"
                        + "<br>normal price is $249/year!"
                        + "</center>");
        // The body font is 13 pt normally and 22 pt when MainFrame.largeIcons is set.
        Font currentFont = new Font("Lucida Grande", Font.PLAIN, 13);
        if (MainFrame.largeIcons) {
            currentFont = new Font("Lucida Grande", Font.PLAIN, 22);
        }
        // The font is applied as a CSS body rule on the document's stylesheet. With largeIcons
        // off, the rule reads body { font-family: <family>; font-size: 13pt; }. getFamily reports
        // the family actually resolved, which may be a fallback.
        String puFontRule = "body { font-family: " + currentFont.getFamily() + "; "
                + "font-size: " + currentFont.getSize() + "pt; }";
        ((HTMLDocument) infoPane.getDocument()).getStyleSheet().addRule(puFontRule);
        formPanel = new JPanel();
        topSpacer = new JPanel();
        usernameLabel = new JLabel();
        usernameSpacer = new JPanel();
        MainFrame frame = Main.frame;
        // The username is read once at construction; nothing in this class refreshes it from
        // companyInfo afterwards.
        usernameField = new JTextField(MainFrame.companyInfo.getHonUsername());
        passwordPanel = new JPanel();
        passwordLabel = new JLabel();
        passwordSpacer = new JPanel();
        passwordField = new JPasswordField();
        // The stored password is copied into the field the same way, once.
        passwordField.setText(MainFrame.companyInfo.getHonPassword());
        footerPanel = new JPanel();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // With no border and both scrollbars disabled, the scroll pane only frames the notice.
        // Text that does not fit is cut off rather than scrollable.
        scrollPane.setBorder(null);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setToolTipText("");
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // A JEditorPane delivers hyperlink events only while it is not editable, so this line is
        // needed for the link listener to fire. Making the pane transparent lets the panel
        // background show through.
        infoPane.setEditable(false);
        infoPane.setBorder(null);
        infoPane.setToolTipText("");
        infoPane.setOpaque(false);
        infoPane.addHyperlinkListener(new HonLinkListener(this));

        if (MainFrame.largeIcons) {
            infoPane.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        }
        scrollPane.setViewportView(infoPane);

        add(scrollPane);

        // Grid rows are: 0, a full-width spacer; 1, label, spacer and username field; 2, the empty
        // passwordPanel as a full-width gap; 3, label, spacer and password field.
        formPanel.setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        formPanel.add(topSpacer, gridBagConstraints);

        usernameLabel.setLabelFor(usernameField);
        usernameLabel.setText("Username");
        usernameLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridy = 1;
        formPanel.add(usernameLabel, gridBagConstraints_1);

        // Default constraints use relative placement, so this spacer lands in the next cell after
        // the username label on row 1.
        formPanel.add(usernameSpacer, new GridBagConstraints());

        // 18 columns sets the preferred width from the font's character width; it does not limit
        // how much can be typed.
        usernameField.setColumns(18);
        usernameField.addFocusListener(new UsernameFocusAdapter(this));
        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridy = 1;
        formPanel.add(usernameField, gridBagConstraints_2);

        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridy = 2;
        gridBagConstraints_3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_3.fill = GridBagConstraints.BOTH;
        formPanel.add(passwordPanel, gridBagConstraints_3);

        passwordLabel.setLabelFor(passwordField);
        passwordLabel.setText("Password");
        passwordLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridy = 3;
        formPanel.add(passwordLabel, gridBagConstraints_4);

        formPanel.add(passwordSpacer, new GridBagConstraints());

        passwordField.setColumns(18);
        passwordField.addFocusListener(new PasswordFocusAdapter(this));
        GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridy = 3;
        formPanel.add(passwordField, gridBagConstraints_5);

        add(formPanel);

        add(footerPanel);
    }

    final void onUsernameFocusLost(FocusEvent evt) {
        // Lowercases the text in place so the field and the stored value match; for example "AbC"
        // becomes "abc". toLowerCase uses the JVM's default locale.
        usernameField.setText(usernameField.getText().toLowerCase());
        MainFrame.companyInfo.setHonUsername(usernameField.getText());
    }

    /**
     * Copies the char array into a String for companyInfo. Like the username, the password is
     * saved only when focus leaves the field, not on each keystroke.
     */
    final void onPasswordFocusLost(FocusEvent evt) {
        MainFrame.companyInfo.setHonPassword(new String(passwordField.getPassword()));
    }

    private JEditorPane infoPane;
    private JPanel formPanel;
    private JPanel footerPanel;
    private JPanel topSpacer;
    private JPanel passwordPanel;
    private JPanel usernameSpacer;
    private JPanel passwordSpacer;
    private JScrollPane scrollPane;
    /**
     * Public, so other classes can reach the inputs directly as well as through companyInfo.
     */
    public JPasswordField passwordField;
    private JLabel passwordLabel;
    private JLabel usernameLabel;
    public JTextField usernameField;
}
