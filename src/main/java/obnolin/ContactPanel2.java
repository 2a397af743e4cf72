/*
 * Builds the agent address book screen, with an editable contact form and action buttons on one
 * side of a split pane and a table of agents on the other. The table and a combo box both read one
 * static AgentTableModel, so every instance of this panel and every listener here work on the same
 * agent list. Selecting a row makes ContactSelectionListener copy it into the form. The button
 * listeners read the form or the selection, change the model and then call saveContacts, which
 * writes the whole list to Data/Contacts.xml under MainFrame.appDirectory. setContacts swaps in a
 * new list all at once.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class ContactPanel2 extends JPanel
{
	public ContactPanel2()
	{
		setLayout(new BorderLayout());
		
		// ContactFormFields creates the form fields, and they are copied into package fields here
		// so the listener classes can read and write them through this panel.
		ContactFormFields contactFormFields = new ContactFormFields();
		
		firstName = contactFormFields.getFirstNameField();
		lastName = contactFormFields.getLastNameField();
		company = contactFormFields.getCompanyField();
		phone = contactFormFields.getPhoneField();
		fax = contactFormFields.getFaxField();
		mobile = contactFormFields.getMobileField();
		email = contactFormFields.getEmailField();
		address = contactFormFields.getAddressField();
		city = contactFormFields.getCityField();
		state = contactFormFields.getStateField();
		agentCombo = contactFormFields.getAgentCombo();
		zipCode = contactFormFields.getZipCodeField();
		licenseNumber = contactFormFields.getLicenseNumberField();
		emailAlt = contactFormFields.getEmailAltField();
		postalCode = contactFormFields.getPostalCodeField();
		companyPhone = contactFormFields.getCompanyPhoneField();
		companyFax = contactFormFields.getCompanyFaxField();
		notesArea = contactFormFields.getNotesArea();
		
		// Labels come from Localizer in HTML style; the buttons get their listeners further down,
		// once the table is set up.
		saveButton = new JButton(Localizer.translate("Save_Agent", Localizer.STYLE_HTML));
		
		saveButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		addButton = new JButton(Localizer.translate("Add_Agent", Localizer.STYLE_HTML));
		addButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		deleteButton = new JButton(Localizer.translate("Delete_Agent", Localizer.STYLE_HTML));
		deleteButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		exportButton = new JButton(Localizer.translate("Export_Contacts", Localizer.STYLE_HTML));
		exportButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		importButton = new JButton(Localizer.translate("Import_Contacts", Localizer.STYLE_HTML));
		importButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		// set combo box to agent model
		agentComboBox = new JComboBox(agentModel);
		
		// edit contacts button options
		JPanel topPanel = new JPanel(new BorderLayout());
		
		topPanel.add(contactFormFields, BorderLayout.NORTH);
		
		// Horizontal glue at both ends pushes the buttons to the middle of the row.
		Box crudForAgentBox = new Box(BoxLayout.X_AXIS);
		
		crudForAgentBox.setAlignmentX(Component.CENTER_ALIGNMENT);
		crudForAgentBox.add(Box.createHorizontalGlue());
		crudForAgentBox.add(saveButton);
		crudForAgentBox.add(deleteButton);
		crudForAgentBox.add(addButton);
		crudForAgentBox.add(exportButton);
		crudForAgentBox.add(Box.createHorizontalGlue());
		
		Box importExportAgentBox = new Box(BoxLayout.X_AXIS);
		// A Swing component has only one parent, so adding exportButton here moves it out of
		// crudForAgentBox and into this row beside the import button.
		importExportAgentBox.add( exportButton );
		importExportAgentBox.add(importButton);
		
		Box contactBottomButtons = new Box(BoxLayout.Y_AXIS);
		contactBottomButtons.add(crudForAgentBox);
		contactBottomButtons.add(importExportAgentBox);
		
		topPanel.add(contactBottomButtons, BorderLayout.CENTER);
		
		// contact table with cell selection listener
		ContactSelectionListener cellSelect = new ContactSelectionListener(this, contactTable);
		// contactTable already exists here because the instance initializer at the end of the
		// class runs before this constructor body.
		contactTable.getSelectionModel().addListSelectionListener(cellSelect);
		contactTable.setColumnSelectionAllowed(false);
		contactTable.setRowSelectionAllowed(true);

		if(MainFrame.largeIcons)
		{
			contactTable.setRowHeight(30);
		}

		// With single selection, the getSelectedRow calls in the save, delete and selection
		// listeners refer to the one row shown in the form.
		contactTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		saveButton.addActionListener(new SaveContactListener(this));
		
		exportButton.addActionListener(new ExportContactsListener(this));
		
		// The import button opens the address import dialog through PrintSettingsListener.
		importButton.addActionListener(new PrintSettingsListener(this));
		
		deleteButton.addActionListener(new DeleteContactListener(this));
		
		addButton.addActionListener(new AddContactListener(this));
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The table asks for a width of 300 pixels and a height of the screen height minus 200; on
		// a screen 1080 pixels high that is 880 pixels.
		contactTable.setPreferredScrollableViewportSize(new Dimension(300, (new Double(screenSize.getHeight())).intValue() - 200));
		JScrollPane contactScroller = new JScrollPane(contactTable);
		// Orientation 1 is JSplitPane.HORIZONTAL_SPLIT, so the form sits on the left and the table
		// on the right; "Center" is BorderLayout.CENTER.
		JSplitPane splitPane = new JSplitPane(1, topPanel, contactScroller);
		add(splitPane, "Center");
		
		Localizer.debugLog("Column Count: " + ContactPanel2.agentModel.getColumnCount());
		Localizer.debugLog("Row Count: " + ContactPanel2.agentModel.getRowCount());
	}
	
	public static JComboBox getAgentComboBox()
	{
		return agentComboBox;
	}
	
	public static AgentTableModel getAgentModel()
	{
		return agentModel;
	}
	
	/**
	 * Installs the given list itself as the model's backing list, so later edits go to that same
	 * list object, then refreshes the table. When the list has rows, selecting row 0 fills the
	 * form from the first agent; an empty list leaves the form as it was. The client page's agent
	 * combo is cleared afterwards.
	 */
	public void setContacts(ArrayList agentList)
	{
		agentModel.agents = agentList;
		agentModel.refresh();
		
		if(agentModel.getRowCount() > 0)
		{
			contactTable.setRowSelectionInterval(0, 0);
		}
		
		//Remove selection from agent combo box
		ClientFields.agentCombo.setSelectedIndex(-1);
	}
	
	public static void saveContacts() 
	{
      
		try 
		{
         // Each call overwrites Contacts.xml with the full agent list. If the file cannot be
         // opened, the FileNotFoundException is logged and nothing is written.
         XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(MainFrame.appDirectory + "/Data/Contacts.xml")));
         e.writeObject(agentModel.agents);
         e.close();
      } catch (FileNotFoundException e) {
         Localizer.debugLog("File not found. Error: ");
         e.printStackTrace();
      }

   }
	
	JTextField firstName;
	JTextField lastName;
	JTextField company;
	JTextField phone;
	JTextField fax;
	JTextField mobile;
	JTextField email;
	JTextField address;
	JTextField city;
	JTextField state;
	JComboBox agentCombo;
	JTextField zipCode;
	JTextField licenseNumber;
	JTextField emailAlt;
	JTextField postalCode;
	JTextField companyPhone;
	JTextField companyFax;
	JTextArea notesArea;

	
	JButton saveButton;
	JButton addButton;
	JButton deleteButton;
	JButton exportButton;
	JButton importButton;
	
	/**
	 * Static fields are shared by all instances: each constructor call replaces agentComboBox with
	 * a new combo backed by agentModel, and the static getters return whatever was set last.
	 */
	public static JComboBox agentComboBox = new JComboBox();
	public static AgentTableModel agentModel = new AgentTableModel();
	/**
	 * Assigned in the instance initializer below, so it is bound to the shared agentModel before
	 * the constructor body runs.
	 */
	final JTable contactTable;


	{
		
		contactTable = new JTable(agentModel);
		
	}
	
}
