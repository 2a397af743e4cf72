/*
 * Runs CsvExporter.exportClientsCsv when the export button is pressed and shows a confirmation
 * dialog only when that returns true; a false result shows nothing here.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ExportContactsListener implements ActionListener 
{
	ExportContactsListener(ContactPanel2 contactPanel) 
	{
		this.owner = contactPanel;
	}

	public void actionPerformed(ActionEvent event) 
	{
		CsvExporter exporter = new CsvExporter();
		boolean result = exporter.exportClientsCsv();
		
		if ( result ) 
		{
			JOptionPane.showMessageDialog(Main.frame, "Contacts successfully exported", "Complete", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	final ContactPanel2 owner;
}
