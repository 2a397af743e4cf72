/*
 * Drives the running program through saving an inspection to an .hzf zip, opening it again, the
 * periodic auto-save and a cancelled exit, and checks what comes back. Saves go through
 * setParentDirectory, and opens go through Main.openFilePath plus the Open Inspection menu item,
 * in place of the file choosers. The helpers are shared: clientInfoIn reads the saved client
 * straight out of the zip, open is reused by PhotoInspectionTest, and earthquakeAnswer runs the
 * disclosure dialog to its end. Each test starts the program itself and works on static program
 * state such as MainFrame.currentFile and the ClientFields widgets.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.XMLDecoder;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * An inspection saved as .hzf and opened again, the auto-save, the exit.
 * The JavaFX choosers are left out: a test hands the file over as they do (setParentDirectory for the save, the file
 * given as on the command line for File ▸ Open Inspection).
 */
public class InspectionFileTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/** The client details saved in an .hzf. */
	static ClientInfo clientInfoIn(File hzf) throws Exception {
		// Reads the ClientInfo.xml entry and decodes the one object written there, closing both
		// zip and decoder; while the entry isn't there yet, getEntry gives null and getInputStream
		// throws, which the auto-save test counts as not saved yet.
		try (ZipFile zip = new ZipFile(hzf); XMLDecoder decoder = new XMLDecoder(zip.getInputStream(zip.getEntry("ClientInfo.xml")))) {
			return (ClientInfo) decoder.readObject();
		}
	}

	/** File ▸ Open Inspection, with the file given as on the command line (JavaFX's chooser can't be driven). */
	public static void open(File hzf) throws Exception {
		// Must be set before the click, since the open action takes its file from here.
		Main.openFilePath = hzf.getPath();
		// Clicked through later rather than onEdt, so the test thread stays free to wait for the
		// dialogs or the reload the open brings.
		later(menuItem("File", "Open Inspection")::doClick);
	}

	static DamagePanel roofCondition() throws Exception {
		return SectionsJobsTest.open("Exterior", "Roof").getPanel(0).getDamagePanel(0);
	}

	static JRadioButton earthquakeAnswer(MainFrame frame, int index) throws Exception {
		JMenuItem item = onEdt(() -> find(frame.clientPopupMenu, JMenuItem.class, m -> "Earthquake Disclosure".equals(m.getText())));
		later(item::doClick);
		Dialog form = waitForDialog("Earthquake Disclosure");
		// The answer is taken by position from the panel's static button list, and that same
		// button is returned so a caller can check it after a reopen.
		JRadioButton answer = onEdt(() -> (JRadioButton) EarthquakeDisclosurePanel.buttons.get(index));
		later(answer::doClick);
		click(form, "OK");
		// Waiting for the form to close makes sure OK was handled before the next answer or the
		// save.
		waitUntil(() -> !form.isShowing(), 5000);
		return answer;
	}

	@Test
	public void savedInspectionOpensWithClientCommentsRatingsAndMaterialsBack() throws Exception {
		MainFrame frame = start();
		File hzf = new File(MainFrame.appDirectory + "/Client Data/Round Trip.hzf");
		onEdt(() -> {
			// The agent row comes first so the combo can select the entry built from first name,
			// last name and agency.
			ContactPanel2.agentModel.addRow(new AgentInfo("Dana", "Lee", "Lakeside Realty", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
			ClientFields.client1FirstName.setText("Ann");
			ClientFields.clientAddress.setText("12 Oak Street");
			ClientFields.clientState.setSelectedItem("IL");
			ClientFields.agentCombo.setSelectedItem("Dana Lee - Lakeside Realty");
		});
		JRadioButton answer = earthquakeAnswer(frame, 2);
		DamagePanel damage = roofCondition();
		SelectionPanel material = onEdt(() -> find(frame, SelectionPanel.class, SelectionPanel::isShowing));
		onEdt(() -> {
			damage.damageStatusList.setSelectedIndex(1);
			// Comment 1 is selected and the black button pressed, which puts it in the picked list
			// whose first entry is read below.
			damage.damageBlackButton.dispatchEvent(new MouseEvent(damage.damageBlackButton, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
			damage.damageRatingPanel.getCheckBoxes()[2].doClick();
			material.list.setSelectedIndex(3);
		});
		String comment = (String) damage.damageStatusBlackVector.get(0);
		Object materialName = material.list.getSelectedValue();
		// every rating of the item given, the section left: the item is complete
		DamageSelectionPanel item = SectionsJobsTest.open("Exterior", "Roof").getPanel(0);
		onEdt(() -> {
			// Starts at 1 because panel 0 was rated above.
			for (int i = 1; i < item.getDamageCount(); i++) {
				item.getDamagePanel(i).damageRatingPanel.getCheckBoxes()[2].doClick();
			}
		});
		// Leaving for another section comes before the completeness check, which relies on the
		// section having been left.
		SectionsJobsTest.open("Interior", "Plumbing");
		assertTrue(item.getComplete());

		onEdt(() -> frame.setParentDirectory(hzf));
		assertEquals(hzf, MainFrame.currentFile);
		onEdt(() -> {
			// Everything changed after the save (name, agent, answers 3 and 6) must be gone once
			// the file is read back.
			ClientFields.client1FirstName.setText("Someone else");
			ClientFields.agentCombo.setSelectedIndex(-1);
		});
		earthquakeAnswer(frame, 3);
		JRadioButton unsaved = earthquakeAnswer(frame, 6);

		open(hzf);
		// Both conditions matter: the name shows the client data is back, the enabled frame shows
		// the open has finished.
		waitUntil(() -> "Ann".equals(ClientFields.client1FirstName.getText()) && frame.isEnabled(), 30000);
		assertEquals("12 Oak Street", ClientFields.clientAddress.getText());
		assertEquals("IL", ClientFields.clientState.getSelectedItem());
		assertEquals("Dana Lee - Lakeside Realty", ClientFields.agentCombo.getSelectedItem());
		assertTrue(answer.isSelected());
		assertFalse(unsaved.isSelected());
		assertTrue(SectionsJobsTest.open("Exterior", "Roof").getPanel(0).getComplete());
		DamagePanel reopened = roofCondition();
		SelectionPanel reopenedMaterial = onEdt(() -> find(frame, SelectionPanel.class, SelectionPanel::isShowing));
		// A new panel object shows the sections were rebuilt from the file rather than kept from
		// before.
		assertFalse(reopened == damage);
		assertEquals(List.of(comment), reopened.damageStatusBlackVector);
		assertTrue(reopened.damageRatingPanel.getCheckBoxes()[2].isSelected());
		assertEquals(List.of(materialName), reopenedMaterial.list.getSelectedValuesList());
	}

	@Test
	public void fileThatIsNotAZipIsRefusedAndTheInspectionKept() throws Exception {
		MainFrame frame = start();
		File bad = new File(MainFrame.appDirectory + "/Client Data/Not a zip.hzf");
		// Plain text under an .hzf name, so only the content can cause the refusal.
		Files.writeString(bad.toPath(), "plain text");
		onEdt(() -> ClientFields.client1FirstName.setText("Kept"));
		File current = MainFrame.currentFile;

		open(bad);
		Dialog error = waitForDialog("Invalid File Type");
		click(error, "OK");
		// The frame is disabled while an open runs; enabled again means the refusal is complete.
		waitUntil(frame::isEnabled, 10000);
		assertEquals("Kept", ClientFields.client1FirstName.getText());
		assertEquals(current, MainFrame.currentFile);
	}

	@Test
	public void autoSaveWritesTheKnownFileWithoutAsking() throws Exception {
		MainFrame frame = start();
		File hzf = new File(MainFrame.appDirectory + "/Client Data/Auto Save.hzf");
		onEdt(() -> frame.setParentDirectory(hzf));
		onEdt(() -> ClientFields.client1FirstName.setText("Saved by itself"));

		// as AppStarterTask starts it when auto-save is on; due at once instead of in 10 minutes
		MainFrame.companyInfo.autoSaveFrequency = 0;
		MainFrame.companyInfo.autoSaveEnabled = true;
		AutoSaveThread thread = new AutoSaveThread("AutoSave");
		thread.start();
		try {
			// Polls the zip itself; any exception while the file is missing or half written counts
			// as not saved yet.
			waitUntil(() -> {
				try {
					return "Saved by itself".equals(clientInfoIn(hzf).getFirstName());
				} catch (Exception e) {
					return false;
				}
			}, 30000);
		} finally {
			// Restored in finally so a failed wait doesn't leave auto-save due at once for later
			// tests; the join below expects the thread to end once it is disabled.
			MainFrame.companyInfo.autoSaveEnabled = false;
			MainFrame.companyInfo.autoSaveFrequency = 10;
		}
		thread.join(10000);
		assertFalse(thread.isAlive());

		// switched on in the report settings, it starts
		later(() -> frame.reportSettings(null));
		Dialog settings = waitForDialog("Report Settings");
		// The frequency combo is recognised by its five entries, the last being Hourly.
		JComboBox combo = onEdt(() -> find(settings, JComboBox.class, c -> c.getItemCount() == 5 && "Hourly".equals(c.getItemAt(4))));
		onEdt(() -> combo.setSelectedIndex(4));
		// Checked right after the selection with no wait, so the thread must be started by the
		// selection itself.
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("AutoSave") && t.isAlive()));
		onEdt(() -> combo.setSelectedIndex(0));
		click(settings, "OK");
	}

	@Test
	public void exitWithCancelKeepsTheWindowAndItsFolder() throws Exception {
		MainFrame frame = start();
		// Dispatched later because the Exit confirmation is modal and would block the caller.
		later(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		Dialog ask = waitForDialog("Exit");
		click(ask, "Cancel");
		waitUntil(() -> !ask.isShowing(), 5000);
		// An empty task on the event thread, so whatever Cancel queued has run before the checks.
		onEdt(() -> {
		});
		assertTrue(frame.isShowing());
		// The working folder must still exist after the cancelled exit.
		assertTrue(new File(Main.tempDirectory).isDirectory());
	}
}
