package obnolin;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The company and inspector page: what the report prints about the inspector's company.
 * The fields are shared (static) under the names the report uses. Their values are kept
 * between runs in the global settings; the licence state (companyLicense) is only shown here,
 * editing this page does not change the licence.
 */
public class ContactPanel extends JPanel {

    /**
     * Several names refer to one field, so companyNameField and coverCompanyField read and write
     * the same text as companyName.
     */
    public static JTextField companyName = new JTextField(25), companyNameField = companyName,
            coverCompanyField = companyName;
    /**
     * inspectorName, inspectorField and clientNameField are all the same field as nameField.
     */
    public static JTextField nameField = new JTextField(25), inspectorName = nameField, inspectorField = nameField,
            clientNameField = nameField;
    public static JTextField secondNameField = new JTextField(25);
    public static JTextField inspectorLicense = new JTextField(25);
    public static JTextField apprentice = new JTextField(25);
    // licence state: the licensee, "DEMO VERSION" or "License Expired" (set by CompanyInfo.apply)
    public static JTextField companyLicense = new JTextField("DEMO VERSION", 25);
    public static JTextField addressField = new JTextField(25);
    public static JTextField address2Field = new JTextField(25);
    public static JTextField cityField = new JTextField(25);
    public static JComboBox stateCombo = new JComboBox(ClientFields.STATES);
    public static JTextField regionField = new JTextField(25);
    public static JTextField postalCodeField = new JTextField(25);
    public static JTextField phoneField = new JTextField(25);
    public static JTextField faxField = new JTextField(25);
    public static JTextField emailField = new JTextField(25);
    public static JTextField websiteField = new JTextField(25);

    // the licence files in Data/ (CompanyInfo.enc and the additional ones)
    JComboBox licenseCombo = new JComboBox();

    /**
     * keys[i] labels fields[i] and names its setting "ContactPanel:" + key. The two arrays must
     * keep the same length and order.
     */
    String[] keys = { "Company_Name", "Inspector_Name", "Second_Inspector", "Inspector_License", "Apprentice", "Address",
            "Address2", "City", "Region", "Postal_Code", "Phone", "Fax", "Email", "Website" };
    JTextField[] fields = { companyName, nameField, secondNameField, inspectorLicense, apprentice, addressField,
            address2Field, cityField, regionField, postalCodeField, phoneField, faxField, emailField, websiteField };

    /**
     * This is the next GridBag row. Each addRow and the button row take one.
     */
    int row = 0;

    public ContactPanel() {
        setLayout(new GridBagLayout());
        // The licence is only shown here. It changes through the licence file choice or Load
        // License.
        companyLicense.setEditable(false);
        addRow("License", companyLicense);
        addRow("License_File", licenseCombo);
        for (int i = 0; i < fields.length; i++) {
            Object saved = GlobalSettings.getSetting("ContactPanel:" + keys[i]);
            if (saved != null) {
                fields[i].setText((String) saved);
            }
            fields[i].addActionListener(new EventForwarder(this));
            addRow(keys[i], fields[i]);
            // The State row goes right after City. It is not in keys; it is kept under
            // "ContactPanel:State".
            if (keys[i].equals("City")) {
                addRow("State", stateCombo);
            }
        }
        if (GlobalSettings.getSetting("ContactPanel:State") != null) {
            stateCombo.setSelectedItem(GlobalSettings.getSetting("ContactPanel:State"));
        }
        // The saved state is selected before this listener is added, so restoring it does not
        // trigger a save.
        stateCombo.addItemListener(new ItemChangeListener(this));

        // The combo is filled before its listener is attached, so the first selection does not
        // switch the licence.
        refreshLicenseFiles();
        licenseCombo.addActionListener(new TabActionListenerDelegate(this));

        JPanel buttons = new JPanel();
        JButton saveButton = new JButton(Localizer.translate("Save", Localizer.STYLE_PLAIN));
        saveButton.addActionListener(new TabActionListenerC(this));
        buttons.add(saveButton);
        JButton licenseButton = new JButton(Localizer.translate("Load_License", Localizer.STYLE_PLAIN));
        licenseButton.addActionListener(new TabActionListenerD(this));
        buttons.add(licenseButton);
        JButton logoButton = new JButton(Localizer.translate("Company_Logo", Localizer.STYLE_PLAIN));
        logoButton.addActionListener(new TabActionListenerH(this));
        buttons.add(logoButton);
        GridBagConstraints c = new GridBagConstraints();
        // The buttons take the next row and span both columns.
        c.gridy = row++;
        c.gridwidth = 2;
        add(buttons, c);
    }

    void addRow(String key, Component field) {
        GridBagConstraints c = new GridBagConstraints();
        // The label is right-aligned in column 0. The field is left-aligned and stretched in
        // column 1.
        c.insets = new Insets(3, 6, 3, 6);
        c.gridy = row++;
        c.anchor = GridBagConstraints.EAST;
        add(new JLabel(Localizer.translate(key, Localizer.STYLE_PLAIN)), c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(field, c);
    }

    /**
     * Lists the licence files and shows the one in use.
     */
    void refreshLicenseFiles() {
        // list gives null when the directory is missing or cannot be read. In that case the combo
        // is left empty.
        String[] names = new File(MainFrame.appDirectory + "/Data/").list(new EncryptedFileFilter(this));
        licenseCombo.setModel(new DefaultComboBoxModel(names == null ? new String[0] : names));
        licenseCombo.setSelectedItem(MainFrame.companyInfoFileName);
    }

    /**
     * Keeps the values of the page for the next run.
     */
    void save() {
        for (int i = 0; i < fields.length; i++) {
            GlobalSettings.putSetting("ContactPanel:" + keys[i], fields[i].getText());
        }
        // The state is stored as the selected item itself, under its own key.
        GlobalSettings.putSetting("ContactPanel:State", stateCombo.getSelectedItem());
    }

    /**
     * Enter in a field: the values are kept and the next field is edited.
     */
    void handleAction(ActionEvent event) {
        // Every Enter writes all the fields, not only the one just edited.
        save();
        ((Component) event.getSource()).transferFocus();
    }

    /**
     * A licence file is chosen: it becomes the licence in use.
     */
    static void handleAction(ContactPanel owner, ActionEvent event) {
        String chosen = (String) owner.licenseCombo.getSelectedItem();
        // Choosing the file already in use does nothing. Only a different file resets the program
        // and reapplies the fonts.
        if (chosen != null && !chosen.equals(MainFrame.companyInfoFileName)) {
            MainFrame.companyInfoFileName = chosen;
            Main.obnoLin.resetVariables();
            MainFrame.fontSettings.apply();
        }
    }

    // Save button
    void handleActionC(ActionEvent event) {
        save();
    }

    // Load License button
    void handleActionD(ActionEvent event) {
        LicenseDialog.loadLicense();
        // The list is rebuilt after loading, so a newly loaded file shows up in it.
        refreshLicenseFiles();
    }

    // Company Logo button
    void handleActionH(ActionEvent event) {
        Main.frame.addLogo(event);
    }

    // the state was chosen
    void changeListener(ItemEvent event) {
        // A change fires both DESELECTED and SELECTED. Saving only on SELECTED writes once per
        // change.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            save();
        }
    }
}
