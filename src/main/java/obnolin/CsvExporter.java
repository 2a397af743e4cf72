package obnolin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Exports the Client contacts table to a CSV file.
 *
 *
 */
public class CsvExporter {

	/**
	 * This method gets the contacts from the contacts table and writes the
	 * contacts to a CSV file. It returns TRUE if it was successful at writing
	 * the contacts to the CSV file. Otherwise it returns FALSE.
	 *
	 */
	public boolean exportClientsCsv() {
		// Launch a file chooser and get the export file name
		File defaultFile = new File(MainFrame.appDirectory + "/Client Data");
		JFileChooser fileChooser = new JFileChooser(defaultFile.getAbsolutePath());
		fileChooser.addChoosableFileFilter(new ExtensionFileFilter(new String[] { "csv" }, "CSV Files"));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// Show Save Dialog
		if (fileChooser.showSaveDialog(Main.frame) == JFileChooser.CANCEL_OPTION) {
			// Cancelling the save dialog returns false without any message.
			return false;
		}

		// Get the FileChooser's return file
		File selectedFile = fileChooser.getSelectedFile();

		// If no file selected or file name is blank show an error and return false
		if (selectedFile == null || selectedFile.getName().equals("")) {
			JOptionPane.showMessageDialog(Main.frame, "File name cannot be blank", "Invalid File name",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Only the last name component is checked. A colon, ampersand or apostrophe in it is
		// rejected, each with its own message, before any file is written.
		if (selectedFile.getName().indexOf(":") != -1) {
			JOptionPane.showMessageDialog(Main.frame, "File name cannot contain a :", "Invalid File Name",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (selectedFile.getName().indexOf("&") != -1) {
			JOptionPane.showMessageDialog(Main.frame, "File name cannot contain a &", "Invalid File Name",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (selectedFile.getName().indexOf("'") != -1) {
			JOptionPane.showMessageDialog(Main.frame, "File name cannot contain a '", "Invalid File Name",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Strip any .csv extension, then add it once.
		int offset = selectedFile.toString().lastIndexOf(".csv");
		// For example, "jobs.csv" becomes "jobs" and then "jobs.csv" again, so the extension is
		// never doubled.
		if (offset != -1) {
			selectedFile = new File(selectedFile.toString().substring(0, offset));
		}

		selectedFile = new File(selectedFile.toString() + ".csv");

		try {
			// Create a stream in FileWriter to get write out the contacts in a
			// CSV file
			FileWriter writer;
			// FileWriter replaces an existing file of the same name without asking.
			writer = new FileWriter(selectedFile);
			// The header has 17 quoted columns. Every row below must write its values in this same
			// order.
			writer.append("\"First Name\",");
			writer.append("\"Last Name\",");
			writer.append("\"Company Name\",");
			writer.append("\"Email Address\",");
			writer.append("\"Work Phone\",");
			writer.append("\"Cell Phone\",");
			writer.append("\"Home Phone\",");
			writer.append("\"Work Fax\",");
			writer.append("\"Home Fax\",");
			writer.append("\"Pager\",");
			writer.append("\"Address\",");
			writer.append("\"Address Line 2\",");
			writer.append("\"City\",");
			writer.append("\"Zip\",");
			writer.append("\"ISN Agent ID\",");
			writer.append("\"Website\",");
			writer.append("\"Notes\"");
			writer.append('\n');
			for (int i = 0; i < ContactPanel2.agentModel.getRowCount(); i++) {
				// Model column indexes do not follow header order. Each line maps to the header at
				// the same position, for example Email Address comes from column 4 and Work Phone
				// from column 3. When a column is added, change both lists together.
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 0)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 1)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 2)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 4)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 3)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 5)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 7)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 6)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 12)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 13)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 8)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 9)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 10)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 14)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 16)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 11)) + "\",");
				writer.append("\"" + csvEscape(ContactPanel2.agentModel.getValueAt(i, 15)) + "\"");
				writer.append('\n');
			}
			writer.flush();
			writer.close();
		} catch (IOException e) {
			// A write failure is only printed to the error stream. The caller gets false, and no
			// dialog is shown.
			e.printStackTrace();
			return false;
		}
		// Return to indicate that the export of contacts to a CSV file was
		// successful.
		return true;
	}

	/**
	 * Doubles any double-quote characters so the value can be placed inside a
	 * quoted CSV field.
	 */
	private static String csvEscape(Object value) {
		// For example, ab"c becomes ab""c, which reads back as one field once it is wrapped in
		// quotes.
		return String.valueOf(value).replace("\"", "\"\"");
	}
}
