package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** A1–A3: the start, the licence dialog in demo, the About box. */
public class StartTest {

	static MainFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		frame = ProgramFixture.start();
	}

	@Test
	public void startsToTheMainWindowWithItsMenusInDemo() throws Exception {
		assertTrue(frame.isShowing());
		assertEquals(CompanyInfo.DEMO, ContactPanel.companyLicense.getText());
		List<String> menus = ProgramFixture.onEdt(() -> {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < MainFrame.menuBar.getMenuCount(); i++) {
				names.add(MainFrame.menuBar.getMenu(i).getText());
			}
			return names;
		});
		assertEquals(List.of("File", "Edit", "Settings", "Internet", "Exterior", "Interior", "Photos", "Help"), menus);
		assertNotNull(ProgramFixture.menuItem("Exterior", "Roof"));
		assertTrue(MainFrame.companyInfo.isGenerateDraftOnly());
	}

	@Test
	public void theLicenceDialogComesBackUntilTheEvaluationIsChosenInFrench() throws Exception {
		MainFrame.companyInfo.setProgramLanguage("French");
		Localizer.loadLanguage();
		try {
			new BackgroundLoader(frame).start();
			Dialog first = ProgramFixture.waitForDialog("Survey Desk");
			ProgramFixture.click(first, "Acheter maintenant");
			ProgramFixture.waitUntil(() -> !first.isShowing(), 10000);
			Dialog second = ProgramFixture.waitForDialog("Survey Desk");
			ProgramFixture.click(second, "Charger la licence");
			ProgramFixture.waitUntil(() -> JFileChooserShowing() != null, 10000);
			JFileChooser chooser = JFileChooserShowing();
			ProgramFixture.later(chooser::cancelSelection);
			Dialog again = ProgramFixture.waitForDialog("Survey Desk");
			ProgramFixture.click(again, "Utiliser la version d'\u00e9valuation");
			ProgramFixture.waitUntil(() -> !again.isShowing(), 10000);
		} finally {
			MainFrame.companyInfo.setProgramLanguage("English");
			Localizer.loadLanguage();
		}
		assertEquals(CompanyInfo.DEMO, MainFrame.companyInfo.getInspectorName());
	}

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
		JLabel title = ProgramFixture.onEdt(() -> ProgramFixture.find(about, JLabel.class, l -> l.getText() != null && l.getText().contains("v5.3")));
		assertNotNull(title);
		ProgramFixture.click(about, "OK");
		ProgramFixture.waitUntil(() -> !about.isShowing(), 10000);
	}
}
