/*
 * Builds the form for one contact: seventeen labelled inputs in a four-column grid of label and
 * field pairs, with a wrapping notes area below that takes any extra height. Labels are translated
 * through Localizer once, when the panel is built, so later language changes do not relabel an
 * existing form. Callers read and fill the inputs only through the getters, and the panel keeps no
 * contact data beyond what its components contain.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The fields of one contact at the top of the address book (ContactPanel2).
 * The getters keep the names the address book uses; the labels tell what each field holds
 * (the same order as the columns of AgentTableModel).
 */
public class ContactFormFields extends JPanel
{
	JTextField firstNameField = new JTextField();
	JTextField lastNameField = new JTextField();
	JTextField companyField = new JTextField();
	JTextField workPhoneField = new JTextField();
	JTextField emailField = new JTextField();
	JTextField cellPhoneField = new JTextField();
	JTextField workFaxField = new JTextField();
	JTextField homePhoneField = new JTextField();
	JTextField addressField = new JTextField();
	JTextField address2Field = new JTextField();
	JTextField cityField = new JTextField();
	/**
	 * A JComboBox is not editable by default, so the state can only be one of the entries in
	 * ClientFields.STATES.
	 */
	JComboBox stateCombo = new JComboBox(ClientFields.STATES);
	JTextField zipField = new JTextField();
	JTextField websiteField = new JTextField();
	JTextField homeFaxField = new JTextField();
	JTextField pagerField = new JTextField();
	JTextField isnAgentIdField = new JTextField();
	/**
	 * Three rows by twenty columns is only the preferred size; placed in the CENTER, the area
	 * grows with the panel.
	 */
	JTextArea notesArea = new JTextArea(3, 20);

	public ContactFormFields()
	{
		setLayout(new BorderLayout());
		// Zero rows means as many as needed, with 5-pixel gaps across and 2-pixel gaps down. The
		// 17 pairs fill 34 cells, so 9 rows, and the last row holds only the Agent_ISN_ID pair.
		JPanel fieldsPanel = new JPanel(new GridLayout(0, 4, 5, 2));
		// The order of these calls is the on-screen order. Each call fills two cells, so inserting
		// or removing one moves every later pair between the left and right halves of the grid.
		addField(fieldsPanel, "Agent_First_Name", firstNameField);
		addField(fieldsPanel, "Agent_Last_Name", lastNameField);
		addField(fieldsPanel, "Agent_Company", companyField);
		addField(fieldsPanel, "Agent_Email", emailField);
		addField(fieldsPanel, "Agent_Work_Phone", workPhoneField);
		addField(fieldsPanel, "Agent_Cell_Phone", cellPhoneField);
		addField(fieldsPanel, "Agent_Home_Phone", homePhoneField);
		addField(fieldsPanel, "Agent_Work_Fax", workFaxField);
		addField(fieldsPanel, "Agent_Home_Fax", homeFaxField);
		addField(fieldsPanel, "Agent_Pager", pagerField);
		addField(fieldsPanel, "Agent_Address", addressField);
		addField(fieldsPanel, "Agent_Address2", address2Field);
		addField(fieldsPanel, "Agent_City", cityField);
		addField(fieldsPanel, "Agent_State", stateCombo);
		addField(fieldsPanel, "Agent_Zip", zipField);
		addField(fieldsPanel, "Agent_Website", websiteField);
		addField(fieldsPanel, "Agent_ISN_ID", isnAgentIdField);
		// NORTH keeps the grid at its preferred height, leaving extra height to the notes.
		add(fieldsPanel, BorderLayout.NORTH);
		notesArea.setLineWrap(true);
		JPanel notesPanel = new JPanel(new BorderLayout());
		notesPanel.add(new JLabel(Localizer.translate("Agent_Notes", Localizer.STYLE_PLAIN)), BorderLayout.NORTH);
		notesPanel.add(new JScrollPane(notesArea), BorderLayout.CENTER);
		add(notesPanel, BorderLayout.CENTER);
	}

	/**
	 * The label and the component go into consecutive cells. With four columns each row holds two
	 * pairs, so a pair never splits across rows.
	 */
	void addField(JPanel fieldsPanel, String key, java.awt.Component field)
	{
		fieldsPanel.add(new JLabel(Localizer.translate(key, Localizer.STYLE_PLAIN)));
		fieldsPanel.add(field);
	}

	public JTextField getFirstNameField()
	{
		return firstNameField;
	}

	public JTextField getLastNameField()
	{
		return lastNameField;
	}

	public JTextField getCompanyField()
	{
		return companyField;
	}

	// work phone
	public JTextField getPhoneField()
	{
		return workPhoneField;
	}

	// cell phone
	public JTextField getFaxField()
	{
		return cellPhoneField;
	}

	// work fax
	public JTextField getMobileField()
	{
		return workFaxField;
	}

	// home phone
	public JTextField getEmailField()
	{
		return homePhoneField;
	}

	public JTextField getAddressField()
	{
		return addressField;
	}

	// address line 2
	public JTextField getCityField()
	{
		return address2Field;
	}

	// city
	public JTextField getStateField()
	{
		return cityField;
	}

	// state
	public JComboBox getAgentCombo()
	{
		return stateCombo;
	}

	public JTextField getZipCodeField()
	{
		return zipField;
	}

	// ISN agent id
	public JTextField getLicenseNumberField()
	{
		return isnAgentIdField;
	}

	// email
	public JTextField getEmailAltField()
	{
		return emailField;
	}

	// website
	public JTextField getPostalCodeField()
	{
		return websiteField;
	}

	// home fax
	public JTextField getCompanyPhoneField()
	{
		return homeFaxField;
	}

	// pager
	public JTextField getCompanyFaxField()
	{
		return pagerField;
	}

	public JTextArea getNotesArea()
	{
		return notesArea;
	}
}
