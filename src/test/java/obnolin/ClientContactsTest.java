/*
 * Round-trips the static agent book through the Address Book's CSV export and the CSV import
 * panel, and checks that a header with an unknown column is refused. Rows are compared cell by
 * cell through an AgentTableModel's getValueAt over the first 17 columns. The import is fed its
 * file by overriding chooseFile. A last test writes the contract text and reads it back through a
 * new editor panel.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * Contacts exported to CSV and imported again, the contract. The import's JavaFX chooser is left out:
 * the test hands the file over as it does (setSelectedFile).
 */
public class ClientContactsTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/**
	 * Starts the program, clicks the client popup item with the given text later on the EDT, and
	 * waits for the dialog with the given title.
	 */
	static Dialog fromClientMenu(String item, String title) throws Exception {
		MainFrame frame = start();
		JMenuItem menuItem = onEdt(() -> find(frame.clientPopupMenu, JMenuItem.class, m -> item.equals(m.getText())));
		later(menuItem::doClick);
		return waitForDialog(title);
	}

	static AddressImportPanel importCsv(File csv) {
		// The override sets the file and returns selectedFile, so the import reads the given CSV
		// without any chooser. The tests read agents as soon as the constructor returns, which
		// means construction runs the import.
		return new AddressImportPanel() {
			@Override
			public File chooseFile() {
				setSelectedFile(csv);
				return selectedFile;
			}
		};
	}

	/** The 17 columns that the CSV export writes, of each agent. */
	static List<List<Object>> rows(List agents) {
		// A separate model over a copy of the list gives the same cell values as the book's model.
		// A list of row lists then checks both the order and every cell.
		AgentTableModel model = new AgentTableModel();
		model.agents = new ArrayList(agents);
		List<List<Object>> rows = new ArrayList<>();
		for (int i = 0; i < agents.size(); i++) {
			List<Object> row = new ArrayList<>();
			for (int c = 0; c < 17; c++) {
				row.add(model.getValueAt(i, c));
			}
			rows.add(row);
		}
		return rows;
	}

	@Test
	public void contactsExportedToCsvImportTheSame() throws Exception {
		start();
		onEdt(() -> {
			// The first agent fills every field, including a company with a comma and an
			// ampersand, which CSV writing has to handle. The second has only names, so empty
			// cells are covered too.
			ContactPanel2.agentModel.addRow(new AgentInfo("Eve", "Park", "Park, Lane & Co", "555-0101", "eve@example.com", "555-0102",
					"555-0103", "555-0104", "1 Main St", "Suite 2", "Dover", "DE", "eve.example.com", "555-0105", "555-0106", "19901",
					"Prefers mornings", "ISN-7"));
			ContactPanel2.agentModel.addRow(new AgentInfo("Al", "Ray", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
		});
		// Captured before the export, as the reference the import must match.
		List<List<Object>> book = rows(ContactPanel2.agentModel.agents);
		File csv = new File(MainFrame.appDirectory + "/Client Data/contacts.csv");

		Dialog addressBook = fromClientMenu("Address Book", "Address Book");
		click(addressBook, "<HTML>Export Contacts</HTML>");
		Dialog save = waitForDialog("Save");
		JFileChooser chooser = onEdt(() -> find(save, JFileChooser.class, c -> true));
		onEdt(() -> {
			// setSelectedFile and then approveSelection act as typing the path and pressing Save
			// in the Swing chooser.
			chooser.setSelectedFile(csv);
			chooser.approveSelection();
		});
		click(waitForDialog("Complete"), "OK");
		click(addressBook, "OK");

		// A one-element array lets the lambda run on the EDT hand the panel back to the test
		// thread. The wait polls until it is set.
		AddressImportPanel[] imported = new AddressImportPanel[1];
		later(() -> imported[0] = importCsv(csv));
		waitUntil(() -> imported[0] != null, 10000);
		assertEquals(book, rows(imported[0].agents));
	}

	@Test
	public void csvWithAWrongHeaderIsRefused() throws Exception {
		start();
		File csv = new File(MainFrame.appDirectory + "/Client Data/wrong.csv");
		// The header has "surname" where a known column is expected. The message must end by
		// naming it, and after OK the panel's agents stays null.
		Files.writeString(csv.toPath(), "firstName,surname\nAl,Ray\n");
		AddressImportPanel[] imported = new AddressImportPanel[1];
		later(() -> imported[0] = importCsv(csv));
		Dialog error = waitForDialog("Invalid Columns Found");
		String message = onEdt(() -> (String) find(error, JOptionPane.class, p -> true).getMessage());
		assertTrue(message, message.endsWith(": surname"));
		click(error, "OK");
		waitUntil(() -> imported[0] != null, 5000);
		assertNull(imported[0].agents);
	}

	@Test
	public void contractIsKept() throws Exception {
		start();
		// nanoTime makes the text unique, so an earlier run's contract cannot satisfy the check.
		String text = "Fee due at inspection " + System.nanoTime();
		Dialog contract = fromClientMenu("Contract", "Contract");
		onEdt(() -> MainFrame.contractEditorPanel.getEditorPane().setText(text));
		click(contract, "OK");
		waitUntil(() -> !contract.isShowing(), 5000);

		// read back as at the next start
		String reread = onEdt(() -> new ContractEditorPanel().getEditorPane().getText());
		assertTrue(reread, reread.contains(text));
	}
}
