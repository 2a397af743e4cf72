/*
 * Checks the start state in demo: the main window, its eight top menus, the demo licence text and
 * draft-only reports. It then drives the licence dialog that a BackgroundLoader shows, in French,
 * checks that the licence already loaded is refused when chosen again, and opens the About box.
 * The MainFrame is started once and shared by all tests, so the test that switches language
 * restores English in a finally block.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** The start, the licence dialog in demo, the About box. */
public class StartTest {

	@ClassRule
	public static final TestRule data = ProgramFixture.keepsData();

	static MainFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		frame = ProgramFixture.start();
	}

	@Test
	public void startsToTheMainWindowWithItsMenusInDemo() throws Exception {
		assertTrue(frame.isShowing());
		// In demo, the company page's licence field shows CompanyInfo.DEMO.
		assertEquals(CompanyInfo.DEMO, ContactPanel.companyLicense.getText());
		List<String> menus = ProgramFixture.onEdt(() -> {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < MainFrame.menuBar.getMenuCount(); i++) {
				names.add(MainFrame.menuBar.getMenu(i).getText());
			}
			return names;
		});
		// The menus are read in bar order, so the test fails on any reordering as well as on a
		// missing or extra menu.
		assertEquals(List.of("File", "Edit", "Settings", "Internet", "Exterior", "Interior", "Photos", "Help"), menus);
		assertNotNull(ProgramFixture.menuItem("Exterior", "Roof"));
		assertTrue(MainFrame.companyInfo.isGenerateDraftOnly());
	}

	@Test
	public void theLicenceDialogComesBackUntilTheEvaluationIsChosenInFrench() throws Exception {
		MainFrame.companyInfo.setProgramLanguage("French");
		// The language is loaded again after the setting, so the dialog's buttons carry the French
		// labels clicked below.
		Localizer.loadLanguage();
		try {
			// Starting a new loader brings up the licence dialog.
			new BackgroundLoader(frame).start();
			Dialog first = ProgramFixture.waitForDialog("Survey Desk");
			// The first button closes the dialog, and the dialog then shows again.
			ProgramFixture.click(first, "Acheter maintenant");
			ProgramFixture.waitUntil(() -> !first.isShowing(), 10000);
			Dialog second = ProgramFixture.waitForDialog("Survey Desk");
			ProgramFixture.click(second, "Charger la licence");
			ProgramFixture.waitUntil(() -> JFileChooserShowing() != null, 10000);
			JFileChooser chooser = JFileChooserShowing();
			// Cancelling the file chooser brings the dialog back a third time. Only the evaluation
			// button ends the loop.
			ProgramFixture.later(chooser::cancelSelection);
			Dialog again = ProgramFixture.waitForDialog("Survey Desk");
			ProgramFixture.click(again, "Utiliser la version d'\u00e9valuation");
			ProgramFixture.waitUntil(() -> !again.isShowing(), 10000);
		} finally {
			MainFrame.companyInfo.setProgramLanguage("English");
			Localizer.loadLanguage();
		}
		// With the evaluation chosen, the inspector name stays DEMO.
		assertEquals(CompanyInfo.DEMO, MainFrame.companyInfo.getInspectorName());
	}

	@Test
	public void choosingTheLoadedLicenceAgainIsRefusedAndKeepsIt() throws Exception {
		File loaded = new File("Data/CompanyInfo.enc");
		// The file is made in the working directory with three arbitrary bytes.
		File chosen = File.createTempFile("licence", ".enc", new File("."));
		Files.write(chosen.toPath(), new byte[] { 1, 2, 3 });
		chooseOnTheCompanyPage(chosen);
		// Taking the file leaves Data/CompanyInfo.enc in place and the chosen file gone.
		ProgramFixture.waitUntil(() -> loaded.exists() && !chosen.exists(), 10000);
		// Choosing the loaded file itself must bring the "already loaded" message, then the
		// licence dialog, and must keep the file.
		chooseOnTheCompanyPage(loaded.getAbsoluteFile());
		Dialog refused = ProgramFixture.waitForDialog("Message");
		assertTrue(ProgramFixture.message(refused).contains("already loaded"));
		ProgramFixture.click(refused, "OK");
		Dialog licence = ProgramFixture.waitForDialog("Survey Desk");
		ProgramFixture.click(licence, "Use Evaluation");
		ProgramFixture.closed(licence);
		assertTrue(loaded.exists());
		assertEquals(CompanyInfo.DEMO, ContactPanel.companyLicense.getText());
	}

	private static void chooseOnTheCompanyPage(File file) throws Exception {
		ProgramFixture.click(frame, "Load License");
		ProgramFixture.waitUntil(() -> JFileChooserShowing() != null, 10000);
		JFileChooser chooser = JFileChooserShowing();
		// The selection and approval are queued with later, like the other dialog steps, instead
		// of running on the test thread.
		ProgramFixture.later(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Waits for the chooser to close before returning, so the next lookup does not find the
		// old one.
		ProgramFixture.waitUntil(() -> JFileChooserShowing() == null, 10000);
	}

	/**
	 * Scans every showing dialog and returns the first JFileChooser found inside one, or null when
	 * none is open.
	 */
	private static JFileChooser JFileChooserShowing() {
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w.isShowing() && w instanceof Dialog) {
				JFileChooser chooser = ProgramFixture.find((Dialog) w, JFileChooser.class, c -> true);
				if (chooser != null) {
					return chooser;
				}
			}
		}
		return null;
	}

	@Test
	public void theAboutBoxShowsTheProgram() throws Exception {
		ProgramFixture.later(ProgramFixture.menuItem("Help", "About")::doClick);
		Dialog about = ProgramFixture.waitForDialog("About");
		// The version label is found by its "v5.3" text; labels without text are skipped.
		JLabel title = ProgramFixture.onEdt(() -> ProgramFixture.find(about, JLabel.class, l -> l.getText() != null && l.getText().contains("v5.3")));
		assertNotNull(title);
		ProgramFixture.click(about, "OK");
		ProgramFixture.waitUntil(() -> !about.isShowing(), 10000);
	}
}
