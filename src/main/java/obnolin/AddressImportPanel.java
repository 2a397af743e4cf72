/*
 * Builds a Swing panel that imports contact rows from a CSV file picked in a JavaFX file chooser.
 * The constructor gets a file from chooseFile and reads the header row. It rewrites exported
 * display headers into bean property names and stops if any header is still unknown. It then maps
 * every data row onto an AgentInfo by column position and shows the rows in a table. The table
 * model is static, so each successful import replaces the agents and column names that every panel
 * shares. On a read failure the panel shows a label instead of the table.
 */
package obnolin;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.bean.ColumnPositionMappingStrategy;
import au.com.bytecode.opencsv.bean.CsvToBean;

import com.sun.javafx.application.PlatformImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public class AddressImportPanel extends JPanel {
	/**
	 * Static, so a later import overwrites what an earlier panel displayed.
	 */
	static AgentTableModel model = new AgentTableModel();
	List agents; 
	/**
	 * Bean property names that CsvToBean writes to; a header is accepted only if it ends up as one
	 * of these.
	 */
	List expectedColumns = new ArrayList<String>(Arrays.asList("firstName", "lastName","companyName", "workPhone", "email", "cellPhone", "workFax", "homePhone", "address", "address2", "city", "website", "homeFax", "pager", "zip", "isnAgentId", "notes"));
	// the headers CsvExporter writes, in the order of expectedColumns
	List exportedColumns = Arrays.asList("First Name", "Last Name", "Company Name", "Work Phone", "Email Address", "Cell Phone", "Work Fax", "Home Phone", "Address", "Address Line 2", "City", "Website", "Home Fax", "Pager", "Zip", "ISN Agent ID", "Notes");
	String columnNames[];
	File selectedFile = null;
	
    public AddressImportPanel() {
    	Localizer.debugLog("Importing Addresses");
    	try {    		
    		File localFile = chooseFile();    		
    		
    		if (localFile == null) { // No file was selected or error occurred
    			this.add(new JLabel("No file selected or error occurred"));
    			return;    			
    		}
    		
    		CSVReader reader = new CSVReader(new FileReader(localFile.getCanonicalPath()));
    		
    		// The header row is rewritten in place below, so this one array later drives both the
    		// bean mapping and the table's column names.
    		columnNames = reader.readNext(); 
    		
    		String invalidColumnNames = "";
    		if (columnNames != null) {
    			for (int i = 0; i < columnNames.length; i++) {
        			Localizer.debugLog("Column[" + i + "] = " + columnNames[i]);
        			// Example: "Email Address" is at index 4 of exportedColumns, so it becomes
        			// expectedColumns index 4, "email". A header already in property form, such as
        			// "zip", passes through unchanged.
        			if (exportedColumns.contains(columnNames[i])) {
        				columnNames[i] = (String) expectedColumns.get(exportedColumns.indexOf(columnNames[i]));
        			}
        			// All unknown headers are joined into one comma-separated list, e.g. "Fax,
        			// Twitter", so the user sees them all in a single message.
        			if (!expectedColumns.contains(columnNames[i])) {	            			
            			if (invalidColumnNames.length() > 0)
            				invalidColumnNames += ", " + columnNames[i];
            			else 
            				invalidColumnNames += columnNames[i];	            			
        			}
            	}
    		}
        	
        	if (invalidColumnNames.length() > 0) {
        		JOptionPane.showMessageDialog(AddressImportPanel.this, "You have at least one column that's not recognized. Remove or rename the following column(s) and try again: " + invalidColumnNames, "Invalid Columns Found", JOptionPane.ERROR_MESSAGE);
        		// Returning here leaves the panel with no table and no label; the dialog is the
        		// only feedback.
        		return;
        	}
        	
        	ColumnPositionMappingStrategy mapStrategy = new ColumnPositionMappingStrategy();
        	mapStrategy.setType(AgentInfo.class);
        	// Field i of every row goes to property columnNames[i], so the column order in the
        	// file decides the mapping.
        	mapStrategy.setColumnMapping(columnNames);
        	
        	CsvToBean csv = new CsvToBean();
        	
        	// readNext already consumed the header, so each remaining line becomes one AgentInfo.
        	agents = csv.parse(mapStrategy, reader);
        	
        	for (int i = 0; i < agents.size(); i++) {
        		Localizer.debugLog(((AgentInfo)agents.get(i)).getFirstName() + " " + ((AgentInfo)agents.get(i)).getLastName() + ", " + ((AgentInfo)agents.get(i)).getEmail());
        	}
    	} 
    	catch (Exception ex) {
    		ex.printStackTrace();
    		// Any exception from opening, reading or mapping ends up here and leaves the shared
    		// model untouched.
    		this.add(new JLabel("The selected file could not be read"));
    		return;
    	}
    	// Replaces the shared model's rows with a new list holding the parsed agents.
    	model.agents = new ArrayList<AgentInfo>(agents);
    	model.setColumnNames(columnNames);
    	Localizer.debugLog("Number of Columns: " + model.getColumnCount());
        
        model.refresh();
        this.setLayout(new BorderLayout());

        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();        
        
        
        // Create table and scroll pane
        JTable table = new JTable(model);
        table.setPreferredScrollableViewportSize(new Dimension(800, 400));
        JScrollPane scrollPane = new JScrollPane(table);
        // The horizontal bar stays visible, so the table can scroll sideways when its columns are
        // wider than the viewport.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        this.add(scrollPane, BorderLayout.CENTER);
    }
    
    void setSelectedFile(File file) {
    	this.selectedFile = file;
    }
    
    /**
     * Shows the chooser and waits for it to close. Returns the file only when its name ends in
     * ".csv" and it exists. Otherwise it returns null, and it also shows an error dialog unless
     * the user cancelled.
     */
    public File chooseFile() {
    	Main.frame.setFileChooserVisible(true);
		// runAndWait blocks until ChooseFileTask has run on the JavaFX thread and stored its pick
		// through setSelectedFile, so selectedFile is read only after the chooser closes.
		PlatformImpl.runAndWait(new ChooseFileTask(this));
		Main.frame.setFileChooserVisible(false);		
		if (selectedFile == null) {
			Localizer.debugLog("No file was selected");
			return null;
		}

		// The suffix check is case-sensitive: "contacts.CSV" is rejected as the wrong type.
		if (selectedFile.getName().endsWith(".csv")) {
			if (selectedFile.exists()) {
				return selectedFile;
			}
			else {
				JOptionPane.showMessageDialog(AddressImportPanel.this, "This file does not exist. You can only open a csv file that still exists (maybe you just deleted or moved it).", "File Doesn't Exist!", JOptionPane.ERROR_MESSAGE);
				return null;
			}
		}
		else {
			JOptionPane.showMessageDialog(AddressImportPanel.this, "This is not a Comma-Quite Delimited File. You can only import a csv file in this format.", "Invalid File Type", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

}
