/*
 * Starts the program once for the class and drives it through its menus as a user would, checking
 * font size, program language, the Edit menu's copy and paste, saving with an empty settings file,
 * and the small standalone programs. Each test reads its result back from static state (UIManager
 * fonts, the company record, GlobalSettings, the static client fields), so all tests share one
 * running program and one Data folder. Menu choices go through choose, which finds the item and
 * clicks it on the event thread, so the item's work is over when choose returns.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** Font size, program language, cut/copy/paste, and the small programs. */
public class ProgramSettingsTest {

	/**
	 * Keeps every file under Data (outside Data/Temp) before the class and writes them back after
	 * it, so the language and settings changed here don't reach later classes.
	 */
	@ClassRule
	public static final TestRule keptData = keepsData();

	@BeforeClass
	public static void startProgram() throws Exception {
		// start launches the program only when no main window exists yet; a class running later in
		// the same JVM reuses the window already up.
		start();
	}

	@Test
	public void aFontSizeScalesTheFontsOfTheWindow() throws Exception {
		// The base is read first so the test holds for whatever size the run starts at: a 12pt
		// label font must become 18pt at 150%.
		float base = onEdt(() -> UIManager.getFont("Label.font").getSize2D());
		choose("Settings", "150%");
		Font bigger = onEdt(() -> UIManager.getFont("Label.font"));
		assertEquals(base * 1.5f, bigger.getSize2D(), 0.01f);
		// Going back to 100% must give the base size again within 0.01, so later tests see the
		// normal fonts.
		choose("Settings", "100%");
		assertEquals(base, onEdt(() -> UIManager.getFont("Label.font").getSize2D()), 0.01f);
	}

	@Test
	public void frenchIsShownFromItsBundleAndKeptInTheCompanyRecord() throws Exception {
		// The finally switches back to English even when an assertion fails, so the checks after
		// it and later classes see English text.
		try {
			choose("Settings", "Fran\u00e7ais");
			assertEquals("French", CompanyInfo.load().getProgramLanguage());
			assertEquals("Fichier", Localizer.translate("File", Localizer.STYLE_PLAIN));
		} finally {
			choose("Settings", "English");
		}
		assertEquals("File", Localizer.translate("File", Localizer.STYLE_PLAIN));
		assertEquals("English", CompanyInfo.load().getProgramLanguage());
	}

	@Test
	public void theEditMenuCopiesAndPastesBetweenTwoFields() throws Exception {
		// Shows the card with the client fields, since a field that is not showing can't take the
		// focus.
		onEdt(() -> MainFrame.cardLayout.show(MainFrame.cardPanel, "3"));
		onEdt(() -> {
			ClientFields.client1FirstName.setText("Jane");
			ClientFields.client2FirstName.setText("");
			Main.frame.toFront();
			ClientFields.client1FirstName.requestFocus();
		});
		// requestFocus doesn't act at once, so the test polls until the field owns the focus
		// before Copy, which works on the focused field, is chosen.
		waitUntil(() -> ClientFields.client1FirstName.isFocusOwner(), 10000);
		onEdt(() -> ClientFields.client1FirstName.selectAll());
		choose("Edit", "Copy");
		onEdt(() -> ClientFields.client2FirstName.requestFocus());
		waitUntil(() -> ClientFields.client2FirstName.isFocusOwner(), 10000);
		choose("Edit", "Paste");
		assertEquals("Jane", onEdt(() -> ClientFields.client2FirstName.getText()));
	}

	@Test
	public void theCompanyPageIsSavedWhenTheSettingsFileWasLeftEmpty() throws Exception {
		// Writes zero bytes to the settings file, then drops the cached settings so the next
		// access parses the empty file.
		Files.write(new File(MainFrame.appDirectory + "/Data/GlobalSettings.xml").toPath(), new byte[0]);
		GlobalSettings.settings = null; // read again, as at start
		onEdt(() -> {
			MainFrame.cardLayout.show(MainFrame.cardPanel, "1");
			ContactPanel.companyName.setText("Harbor Home Inspections");
		});
		click(MainFrame.contactPanel, "Save");
		// click only queues the button's doClick; this empty task on the event thread returns
		// after that queued click has run.
		onEdt(() -> { });
		// Cleared again so getSetting reads what Save wrote to the file, not the copy in memory.
		GlobalSettings.settings = null;
		assertEquals("Harbor Home Inspections", GlobalSettings.getSetting("ContactPanel:Company_Name"));
	}

	@Test
	public void theSmallProgramsOpenTheirWindows() throws Exception {
		// Each program is started from its main on this thread; their windows show later, so the
		// test polls for them.
		TestJList.main(new String[0]);
		TestJTabbedPane.main(new String[0]);
		TestScrollableFlowPanel.main(new String[0]);
		waitUntil(() -> TestJList.frame.isShowing() && TestJTabbedPane.frame.isShowing(), 30000);
		assertNotNull(onEdt(() -> find(TestJList.frame, JList.class, l -> l.getModel().getSize() == 100)));
		assertNotNull(onEdt(() -> find(TestJTabbedPane.frame, JTabbedPane.class, t -> t.getTabPlacement() == JTabbedPane.LEFT)));
		// TestScrollableFlowPanel is itself a Frame, so it is looked for among all frames.
		waitUntil(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof TestScrollableFlowPanel && f.isShowing()) {
					return true;
				}
			}
			return false;
		}, 30000);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Localizer.messages = null; //debugLog prints when no bundle says otherwise
			StaticTest.main(new String[0]);
		} finally {
			System.setOut(out);
			// The cleared bundle is loaded again even if StaticTest throws.
			Localizer.loadLanguage();
		}
		// The printed output is the failure message, so a miss shows what StaticTest wrote.
		assertTrue(printed.toString(), printed.toString().contains("Size: 2"));
	}

	/**
	 * An item that opens a modal dialog would hold the event thread here until onEdt times out.
	 */
	static void choose(String menu, String item) throws Exception {
		javax.swing.JMenuItem menuItem = menuItem(menu, item);
		onEdt(() -> menuItem.doClick());
	}
}
