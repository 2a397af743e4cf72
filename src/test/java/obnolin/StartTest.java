package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A1–A2: the program starts as Main starts it, shows the licence dialog, and "Use Evaluation" leads to the main window. */
public class StartTest {

	@Test
	public void startsToTheMainWindowWithItsMenusInDemo() throws Exception {
		MainFrame frame = ProgramFixture.start();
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
}
