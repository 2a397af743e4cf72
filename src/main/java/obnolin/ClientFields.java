/*
 * Builds a four-column grid of labels and fields for client and inspection details, and copies
 * those details to and from a ClientInfo. The widgets are static and created once, when the class
 * loads, and each can be reached through several alias fields, so every instance and static caller
 * works on the same components. The constructor lays out the rows, then gives each text field a
 * length-limited document and enter, focus and right-click handlers, then loads the saved address
 * book. getClientInfo and setClientInfo are the save and open halves and must stay field-for-field
 * in step.
 */
package obnolin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXDatePicker;

/**
 * The client and inspection information page.
 * The fields are shared (static): the report, the cover designer and the uploads read them
 * under the several names given below.
 */
public class ClientFields extends JPanel {

    /** US states for the state combo boxes ("" = none). */
    public static final String[] STATES = { "", "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI",
            "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH",
            "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA",
            "WV", "WI", "WY" };

    /**
     * Each declaration creates one field and points the other names at the same object, so
     * firstNameField.setText also changes client1FirstName.
     */
    public static JTextField client1FirstName = new JTextField(20), clientFirstNameField = client1FirstName,
            firstName = client1FirstName, firstNameField = client1FirstName;
    public static JTextField client1LastName = new JTextField(20), clientLastNameField = client1LastName,
            lastName = client1LastName, lastNameField = client1LastName;
    public static JTextField client2FirstName = new JTextField(20), secondClientFirstNameField = client2FirstName;
    public static JTextField client2LastName = new JTextField(20), secondClientLastNameField = client2LastName;
    public static JTextField clientPhone = new JTextField(20);
    public static JTextField clientFax = new JTextField(20);
    public static JTextField clientEmail = new JTextField(20), email = clientEmail, emailField = clientEmail;
    public static JTextField clientAddress = new JTextField(20), address = clientAddress, addressField = clientAddress;
    public static JTextField clientAddress2 = new JTextField(20), address2Field = clientAddress2;
    public static JTextField clientCity = new JTextField(20), city = clientCity, cityField = clientCity;
    /**
     * The combo starts on STATES[0], the empty string, so getClientInfo saves "" until a state is
     * picked.
     */
    public static JComboBox clientState = new JComboBox(STATES), stateCombo = clientState, stateComboBox = clientState;
    // region / province / suburb outside the United States
    public static JTextField regionField = new JTextField(20), provinceField = regionField, stateField = regionField;
    public static JTextField clientZip = new JTextField(20), zipField = clientZip, postalCodeField = clientZip;
    /**
     * The picker starts at the time the class was loaded, not the time the page is shown.
     */
    public static JXDatePicker inspectionDate = new JXDatePicker(new Date()), inspectionDateField = inspectionDate,
            inspectionDatePicker = inspectionDate;
    public static JTextField inspectionTime = new JTextField(20), timeField = inspectionTime;
    public static JTextField homeAge = new JTextField(20), ageField = homeAge;
    public static JTextField inspectionSize = new JTextField(20), sizeField = inspectionSize;
    public static JTextField weather = new JTextField(20), weatherField = weather;
    public static JTextField otherArea = new JTextField(20), additionalInfoField = otherArea;
    public static JTextField inspectionFee = new JTextField(20);
    // items are the agents of the address book, in the order of its rows
    public static JComboBox agent = new JComboBox(ContactPanel2.agentModel), agentCombo = agent;

    // ISN order number (the order id itself is MainFrame.lastPath)
    static String oid = "";

    /**
     * There is one menu per panel; the static handleMouseRelease reaches it through its owner
     * argument.
     */
    EditContextMenuListener editMenu = new EditContextMenuListener();

    /**
     * This is the next free grid row. addRow reads it and then advances it, so rows appear in the
     * order of the calls.
     */
    int row = 0;

    /**
     * Because the widgets are static, and Swing removes a component from its old parent when it is
     * added somewhere else, building a second ClientFields takes the fields away from the first
     * one.
     */
    public ClientFields() {
        setLayout(new GridBagLayout());
        addRow("Client1_First_Name", client1FirstName, "Client1_Last_Name", client1LastName);
        addRow("Client2_First_Name", client2FirstName, "Client2_Last_Name", client2LastName);
        addRow("Client_Phone", clientPhone, "Client_Fax", clientFax);
        addRow("Client_Email", clientEmail, "Agent", agentCombo);
        addRow("Inspection_Address", clientAddress, "Inspection_Address2", clientAddress2);
        // A null companyInfo gets the United States layout, with a state combo and a Zip label;
        // any other country gets the free-text region field and a Postal_Code label. Whichever
        // layout is used, getClientInfo saves both the state and the region.
        if (MainFrame.companyInfo == null || MainFrame.companyInfo.getCountry().equals("United States")) {
            addRow("City", clientCity, "State", clientState);
            addRow("Zip", clientZip, null, null);
        } else {
            addRow("City", clientCity, "Region", regionField);
            addRow("Postal_Code", clientZip, null, null);
        }
        addRow("Inspection_Date", inspectionDate, "Time", inspectionTime);
        addRow("Age", homeAge, "Size", inspectionSize);
        addRow("Weather", weather, "Inspection_Fee", inspectionFee);
        addRow("Other_Info", otherArea, null, null);

        // Only JTextFields are listed here; the date picker and the agent combo get their own
        // listeners below. regionField is wired even when the US layout leaves it off the screen.
        JTextField[] fields = { client1FirstName, client1LastName, client2FirstName, client2LastName, clientPhone,
                clientFax, clientEmail, clientAddress, clientAddress2, clientCity, regionField, clientZip,
                inspectionTime, homeAge, inspectionSize, weather, otherArea, inspectionFee };
        for (int i = 0; i < fields.length; i++) {
            // Replacing the document discards any text already in the field, which affects these
            // shared fields if the panel is built again.
            fields[i].setDocument(new LengthLimitedDocument(this, 200));
            fields[i].addActionListener(new ActionHandler(this));
            fields[i].addFocusListener(new FocusLostAdapter(this));
            fields[i].addMouseListener(new MouseReleaseAdapter(this));
        }
        // Typing a date happens in the picker's editor, so the focus listener goes on the editor
        // and not on the picker.
        inspectionDate.getEditor().addFocusListener(new FocusLostListener(this));
        agentCombo.addPopupMenuListener(new PopupMenuVisibilityListener(this));

        // the address book kept from the last run (Data/Contacts.xml, see ContactPanel2.saveContacts)
        ArrayList contacts = (ArrayList) TemplatePanel.readXml(new File(MainFrame.appDirectory + "/Data/Contacts.xml"));
        if (contacts != null) {
            // A temporary ContactPanel2 is created only to call setContacts on the loaded list;
            // the instance itself is not kept.
            new ContactPanel2().setContacts(contacts);
        }
    }

    /**
     * Puts label1 and field1 in columns 0 and 1 of the next row, and label2 and field2 in columns
     * 2 and 3 when label2 is not null. Labels are aligned right; fields are aligned left and
     * stretch horizontally. A null label2 leaves the right half empty, as for Zip and Other_Info.
     */
    void addRow(String label1, Component field1, String label2, Component field2) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 6, 4, 6);
        c.gridy = row++;
        c.anchor = GridBagConstraints.EAST;
        c.gridx = 0;
        add(new JLabel(Localizer.translate(label1, Localizer.STYLE_PLAIN)), c);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        add(field1, c);
        if (label2 != null) {
            // The same constraints object still has HORIZONTAL fill from field1, so fill is reset
            // so that the second label does not stretch.
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.EAST;
            c.gridx = 2;
            add(new JLabel(Localizer.translate(label2, Localizer.STYLE_PLAIN)), c);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.gridx = 3;
            add(field2, c);
        }
    }

    /**
     * Enter in a field goes on to the next field.
     */
    static void handleAction(ClientFields owner, ActionEvent evt) {
        ((Component) evt.getSource()).transferFocus();
    }

    /**
     * A date typed into the date field is taken when the field is left.
     */
    static void handleFocusLost(ClientFields owner, FocusEvent evt) {
        // Only the date editor's text is committed, whatever the event source; this is the handler
        // attached to that editor.
        try {
            // commitEdit parses the editor text into the picker's date. If parsing fails, the date
            // is not changed and only a log line is written.
            inspectionDate.commitEdit();
        } catch (ParseException e) {
            Localizer.debugLog("Inspection date not understood: " + inspectionDate.getEditor().getText());
        }
    }

    /**
     * Spaces typed before or after a value are dropped when the field is left.
     */
    void onFocusLost(FocusEvent evt) {
        JTextComponent field = (JTextComponent) evt.getSource();
        // The text is replaced only when trimming changes it, so an untouched field fires no
        // document change. For example, "  abc " becomes "abc".
        if (!field.getText().equals(field.getText().trim())) {
            field.setText(field.getText().trim());
        }
    }

    /**
     * Right click in a field: cut / copy / paste menu.
     */
    static void handleMouseRelease(ClientFields owner, MouseEvent evt) {
        // Platforms differ on whether the popup trigger is the press or the release, so the
        // BUTTON3 check also catches a right-button release whose trigger flag is false.
        if (evt.isPopupTrigger() || evt.getButton() == MouseEvent.BUTTON3) {
            owner.editMenu.mouseClicked(evt);
        }
    }

    /**
     * The agent list opens wide enough to show the agents' full names.
     */
    static void handlePopupVisible(ClientFields owner, PopupMenuEvent evt) {
        JComboBox box = (JComboBox) evt.getSource();
        // The instanceof checks skip any look and feel whose first accessible child is not a popup
        // holding a scroll pane.
        Object popup = box.getUI().getAccessibleChild(box, 0);
        if (popup instanceof JPopupMenu && ((JPopupMenu) popup).getComponent(0) instanceof JScrollPane) {
            JScrollPane scroller = (JScrollPane) ((JPopupMenu) popup).getComponent(0);
            // The width is the larger of the combo's width and the list's preferred width plus 25
            // pixels. For example, a 150-pixel combo with a 300-pixel list opens 325 wide, and
            // with a 100-pixel list it stays 150 wide.
            int width = Math.max(box.getWidth(), scroller.getViewport().getView().getPreferredSize().width + 25);
            scroller.setPreferredSize(new Dimension(width, scroller.getPreferredSize().height));
            // The maximum is pinned to the new preferred size, so the popup's layout cannot grow
            // the scroller beyond it.
            scroller.setMaximumSize(scroller.getPreferredSize());
        }
    }

    /**
     * The client and inspection details as saved with the inspection.
     */
    public static ClientInfo getClientInfo() {
        // Reads the shared widgets at the moment of the call into a new ClientInfo, one value per
        // property.
        ClientInfo info = new ClientInfo();
        info.setFirstName(client1FirstName.getText());
        info.setLastName(client1LastName.getText());
        info.setFirstName2(client2FirstName.getText());
        info.setLastName2(client2LastName.getText());
        info.setPhone(clientPhone.getText());
        info.setFax(clientFax.getText());
        info.setEmail(clientEmail.getText());
        info.setAddress(clientAddress.getText());
        info.setAddress2(clientAddress2.getText());
        info.setCity(clientCity.getText());
        // The cast relies on the combo holding only strings, as STATES does; a null selection is
        // saved as "".
        info.setState(clientState.getSelectedItem() == null ? "" : (String) clientState.getSelectedItem());
        // The region field is saved as suburb whichever layout is on the screen.
        info.setSuburb(regionField.getText());
        info.setZip(clientZip.getText());
        // When the picker has no date, the ClientInfo keeps its own default, which is its creation
        // time.
        if (inspectionDate.getDate() != null) {
            info.setInspectionDate(inspectionDate.getDate().getTime());
        }
        info.setTime(inspectionTime.getText());
        info.setAge(homeAge.getText());
        info.setSqft(inspectionSize.getText());
        info.setInspectionFee(inspectionFee.getText());
        info.setWeather(weather.getText());
        info.setOtherInfo(otherArea.getText());
        // An index of -1 means no agent is selected, and an empty name is saved.
        info.setAgentName(agentCombo.getSelectedIndex() == -1 ? "" : (String) agentCombo.getSelectedItem());
        info.setOrderID(MainFrame.lastPath == null ? "" : MainFrame.lastPath);
        info.setOid(oid);
        info.setVersion(MainFrame.buildNumber);
        return info;
    }

    /**
     * Shows the client and inspection details of an opened inspection.
     */
    public static void setClientInfo(ClientInfo info) {
        // Restores every value that getClientInfo saves except the version, which is not read
        // back.
        client1FirstName.setText(info.getFirstName());
        client1LastName.setText(info.getLastName());
        client2FirstName.setText(info.getFirstName2());
        client2LastName.setText(info.getLastName2());
        clientPhone.setText(info.getPhone());
        clientFax.setText(info.getFax());
        clientEmail.setText(info.getEmail());
        clientAddress.setText(info.getAddress());
        clientAddress2.setText(info.getAddress2());
        clientCity.setText(info.getCity());
        // A state that is not in STATES leaves the selection unchanged, because a non-editable
        // JComboBox ignores setSelectedItem for an item its list lacks.
        clientState.setSelectedItem(info.getState());
        regionField.setText(info.getSuburb());
        clientZip.setText(info.getZip());
        // The saved milliseconds become the picker's date; a ClientInfo whose date was never set
        // carries its creation time.
        inspectionDate.setDate(new Date(info.getInspectionDate()));
        inspectionTime.setText(info.getTime());
        homeAge.setText(info.getAge());
        inspectionSize.setText(info.getSqft());
        inspectionFee.setText(info.getInspectionFee());
        weather.setText(info.getWeather());
        otherArea.setText(info.getOtherInfo());
        // getIndexOf returns -1 for a name that is not in the agent model, and
        // setSelectedIndex(-1) clears the selection, so no agent is shown.
        agentCombo.setSelectedIndex(ContactPanel2.agentModel.getIndexOf(info.getAgentName()));
        // This also sets the program-wide lastPath, which getClientInfo later reads back as the
        // order id.
        MainFrame.lastPath = info.getOrderID();
        oid = info.getOid();
    }
}
