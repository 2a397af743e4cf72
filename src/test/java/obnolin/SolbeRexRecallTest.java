/*
 * Tests the recall collection against a SolbeRexStandIn server started once per class with a known
 * username and password; its address goes into GlobalSettings after the program starts. Brand and
 * model are marked in comments on the Plumbing water heater item through the comment editor's
 * field menu. Rows of the collection dialog are then filled and sent, and the answer dialog's text
 * is read. Two more tests check that rows come back with a reopened inspection and with a
 * template. All tests share the running program, and each uses its own rows (0–2, 3 and 9).
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.solberex.ApplianceEntryPanel;

import standin.SolbeRexStandIn;

/**
 * The SolbeRex login and the recall collection (brand and model marked in an item's comments), against the
 * SolbeRex stand-in; the appliances kept in the inspection.
 */
public class SolbeRexRecallTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	static SolbeRexStandIn solbeRex;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// The server's port is read back with port() to build the base URL.
		solbeRex = SolbeRexStandIn.start(0, Files.createTempDirectory("solberex").toFile(), "inspector", "secret");
		start();
		GlobalSettings.putSetting("SolbeRex:BaseURL", "http://127.0.0.1:" + solbeRex.port());
	}

	@AfterClass
	public static void stopStandIn() {
		solbeRex.stop();
	}

	static ApplianceEntryPanel row(int i) {
		// Row i is the i-th child of the container that getApplianceRows(10) returns; the cast
		// fails if that child is not an ApplianceEntryPanel.
		return (ApplianceEntryPanel) MainFrame.getApplianceRows(10).getComponent(i);
	}

	/** The Water Heater item of the Plumbing section, shown. */
	static DamagePanel waterHeater() throws Exception {
		return SectionsJobsTest.open("Interior", "Plumbing").getPanel(0).getDamagePanel(0);
	}

	/** Writes a comment on the Water Heater item with a SolbeRex field from the comment editor's menu, and selects it. */
	static DamagePanel markComment(String field, String text) throws Exception {
		DamagePanel panel = waterHeater();
		// The count before adding lets the wait below spot the new comment.
		int comments = panel.damageStatusVector.size();
		// Comment editing is switched on only for the Add, and switched off again once the comment
		// exists.
		onEdt(() -> Main.frame.editCommentsToggle.doClick());
		later(panel.addButton::doClick);
		Dialog editor = waitForDialog("Enter Comment Text");
		onEdt(() -> {
			JButton fields = find(editor, JButton.class, b -> "SolbeRex Fields".equals(b.getText()));
			fields.dispatchEvent(new MouseEvent(fields, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
			// The press opens the field menu through the last mouse listener on the button, a
			// PopupMenuMouseAdapter. The chosen field item is clicked first, and the text then
			// replaces the selection in the editor's text pane, right after the field.
			PopupMenuMouseAdapter menu = (PopupMenuMouseAdapter) fields.getMouseListeners()[fields.getMouseListeners().length - 1];
			find(menu.menu, JMenuItem.class, m -> field.equals(m.getText())).doClick();
			find(editor, HomeInspectorPanel.class, p -> true).getTextPane().replaceSelection(text);
		});
		click(editor, "OK");
		// the comment is added once the editor's modal loop has ended
		waitUntil(() -> panel.damageStatusVector.size() > comments, 5000);
		SectionsJobsTest.takesAClick(panel.damageStatusList);
		onEdt(() -> {
			Main.frame.editCommentsToggle.doClick();
			// The new comment is last in the list, so the last index selects it before
			// damageBlackButton gets its mouse press.
			panel.damageStatusList.setSelectedIndex(panel.damageStatusVector.size() - 1);
			panel.damageBlackButton.dispatchEvent(new MouseEvent(panel.damageBlackButton, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		});
		return panel;
	}

	/** The row's area and item picked from their lists, as the user picks them. */
	static void pickItem(ApplianceEntryPanel row, String area, DamagePanel item) throws Exception {
		// Show, select and hide run as separate event-thread tasks, so the area's choice is
		// handled before the item list is searched.
		onEdt(() -> row.getItemAreaCombo().showPopup());
		onEdt(() -> {
			row.getItemAreaCombo().setSelectedItem(area);
			row.getItemAreaCombo().hidePopup();
		});
		onEdt(() -> {
			for (int i = 0; i < row.getItemNameCombo().getItemCount(); i++) {
				// Items are matched by id, not by name. If none matches, nothing is selected; if
				// several match, the last one wins.
				if (((DPSPInfo) row.getItemNameCombo().getItemAt(i)).getId() == item.id) {
					row.getItemNameCombo().setSelectedIndex(i);
				}
			}
			row.getItemNameCombo().hidePopup();
		});
	}

	static String answerOf(Dialog collection) throws Exception {
		// The answer dialog has the collection's title and appears only after the collection has
		// closed. Its message is read before OK dismisses it.
		waitUntil(() -> !collection.isShowing(), 5000);
		Dialog answer = waitForDialog(collection.getTitle());
		String text = message(answer);
		click(answer, "OK");
		return text;
	}

	@Test
	public void markedApplianceOnTheRecallListComesBackRecalledOthersNot() throws Exception {
		later(menuItem("Internet", "SolbeRex Login")::doClick);
		Dialog login = waitForDialog("SolbeRex Login");
		onEdt(() -> {
			find(login, JTextField.class, f -> !(f instanceof JPasswordField)).setText("inspector");
			find(login, JPasswordField.class, f -> true).setText("secret");
		});
		click(login, "OK");
		// kept in the company record
		waitUntil(() -> "inspector".equals(CompanyInfo.load().getSolbeRexUsername()), 5000);

		markComment("Insert Brand", " Heatwell");
		DamagePanel waterHeater = markComment("Insert Model", " HW-40G");
		later(menuItem("Internet", "SolbeRex Recall Collection")::doClick);
		Dialog collection = waitForDialog("SolbeRex Recall Collection");
		// Row 0 gets only its type and the item here. The brand and model in the answer can
		// therefore come only from the item's marked comments.
		pickItem(row(0), "Plumbing", waterHeater);
		onEdt(() -> {
			row(0).getApplianceCombo().setSelectedItem("Water Heater");
			row(1).getApplianceCombo().setSelectedItem("Freezer");
			row(1).getBrandCombo().setSelectedItem("Frostline");
			row(1).getModelCombo().setSelectedItem("FX-100");
			// a row whose brand is left at "Brand" is not sent
			row(2).getApplianceCombo().setSelectedItem("Dishwasher");
		});
		click(collection, "OK");
		String answer = answerOf(collection);
		assertTrue(answer, answer.contains("Water Heater Heatwell HW-40G: RECALLED"));
		assertTrue(answer, answer.contains("Freezer Frostline FX-100: no recall found"));
		// Row 2's brand is left at its default, so the answer must not name it.
		assertFalse(answer, answer.contains("Dishwasher"));
	}

	@Test
	public void rowWithOnlyItsTypeComesBackWithAnItemListThatOpensAndClosesBeforeASectionIsChosen() throws Exception {
		File hzf = new File(MainFrame.appDirectory + "/Client Data/Dishwasher.hzf");
		later(menuItem("Internet", "SolbeRex Recall Collection")::doClick);
		Dialog collection = waitForDialog("SolbeRex Recall Collection");
		// Only row 9's type is set. Cancel closes the collection, and the inspection is then
		// opened, so the type must come back from the file.
		onEdt(() -> row(9).getApplianceCombo().setSelectedItem("Dishwasher"));
		click(collection, "Cancel");
		closed(collection);
		onEdt(() -> Main.frame.setParentDirectory(hzf));
		PhotoInspectionTest.openInspection(hzf);

		later(menuItem("Internet", "SolbeRex Recall Collection")::doClick);
		Dialog reopened = waitForDialog("SolbeRex Recall Collection");
		assertEquals("Dishwasher", row(9).getApplianceCombo().getSelectedItem());
		// the item list, opened before the row's section is chosen, is empty and closes again
		onEdt(() -> row(9).getItemNameCombo().showPopup());
		onEdt(() -> row(9).getItemNameCombo().hidePopup());
		assertFalse(onEdt(() -> row(9).getItemNameCombo().isPopupVisible()));
		click(reopened, "Cancel");
		closed(reopened);
	}

	@Test
	public void appliancesAreKeptInTheInspectionAndTemplateAndBroughtBack() throws Exception {
		File hzf = new File(MainFrame.appDirectory + "/Client Data/Appliances.hzf");
		DamagePanel waterHeater = waterHeater();
		later(menuItem("Internet", "SolbeRex Recall Collection")::doClick);
		Dialog collection = waitForDialog("SolbeRex Recall Collection");
		pickItem(row(3), "Plumbing", waterHeater);
		onEdt(() -> {
			row(3).getApplianceCombo().setSelectedItem("Water Heater");
			row(3).getBrandCombo().setSelectedItem("Frostline");
		});
		// kept as Appliances.xml when the collection closes, then in the saved inspection
		click(collection, "Cancel");
		closed(collection);
		onEdt(() -> Main.frame.setParentDirectory(hzf));
		// The brand is changed after the collection has closed, so seeing "Frostline" again proves
		// it was read from the file. Loading may take a while, hence the 30-second wait.
		onEdt(() -> row(3).getBrandCombo().setSelectedItem("Other"));

		InspectionFileTest.open(hzf);
		waitUntil(() -> "Frostline".equals(row(3).getBrandCombo().getSelectedItem()), 30000);
		assertEquals("Water Heater", row(3).getApplianceCombo().getSelectedItem());
		assertEquals("Plumbing", row(3).getItemAreaCombo().getSelectedItem());
		assertEquals(waterHeater.id, ((DPSPInfo) row(3).getItemNameCombo().getSelectedItem()).getId());

		// a template keeps the rows' types, sections and items, not their brands
		later(menuItem("File", "Save Template")::doClick);
		Dialog save = waitForDialog("Save Template");
		TemplateFilesTest.type(save, 0, "Appliances");
		click(save, "OK");
		closed(save);
		onEdt(() -> row(3).getApplianceCombo().setSelectedItem("Freezer"));
		TemplateFilesTest.openTemplate("Appliances.tpz");
		assertEquals("Water Heater", row(3).getApplianceCombo().getSelectedItem());
		assertEquals("Plumbing", row(3).getItemAreaCombo().getSelectedItem());
		assertEquals(waterHeater.id, ((DPSPInfo) row(3).getItemNameCombo().getSelectedItem()).getId());
		// After the template opens, the rows keep type, section and item, and countAppliances
		// reports none, since brands are not kept.
		assertEquals(0, ApplianceEntryPanel.countAppliances());
	}
}
