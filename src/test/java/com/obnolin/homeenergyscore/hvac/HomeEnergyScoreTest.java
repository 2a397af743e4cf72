/*
 * Drives the DOE login dialog and the Home Energy Score form through their widgets, then reads
 * back what they stored. Small helpers open Internet menu items, fill the credentials, open the
 * form, and close a dialog by clicking a button and waiting until it is hidden. Other helpers read
 * and dismiss message dialogs, run a calculator dialog and add window panels. The tests check four
 * things: that credentials reach the company record; that form values reach the
 * HomeEnergyScore.xml bean and come back from a saved inspection; that calculator results reach
 * their fields; and that validation and login messages appear.
 */
package com.obnolin.homeenergyscore.hvac;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.obnolin.homeenergyscore.beans.HomeEnergyScoreBean;
import com.obnolin.homeenergyscore.beans.Hvac;
import com.obnolin.homeenergyscore.beans.Roof;
import com.obnolin.homeenergyscore.beans.WindowSkylight;

import obnolin.CompanyInfo;
import obnolin.InspectionFileTest;
import obnolin.Main;
import obnolin.MainFrame;
import obnolin.ProgramFixture;

/** The DOE login and the Home Energy Score form (Internet ▸ DOE Login, Internet ▸ Home Energy Score). */
public class HomeEnergyScoreTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	static Dialog internet(String item, String title) throws Exception {
		JMenuItem menu = menuItem("Internet", item);
		// The click goes through later, so the modal dialog it opens does not block this thread,
		// which then waits for that dialog by its title.
		later(menu::doClick);
		return waitForDialog(title);
	}

	static void login(String id, String password) throws Exception {
		fill(internet("DOE Login", "DOE Login"), id, password);
	}

	/** The DOE login from the form's own link to it. */
	static void login(AreaInputPanel form, String id, String password) throws Exception {
		// A MOUSE_CLICKED on the form's doeLabel opens the same DOE Login dialog as the menu does.
		later(() -> form.doeLabel.dispatchEvent(new MouseEvent(form.doeLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		fill(waitForDialog("DOE Login"), id, password);
	}

	static void fill(Dialog dialog, String id, String password) throws Exception {
		// The credential fields are set directly, with no typing, before OK stores them.
		DoeCredentialsPanel panel = onEdt(() -> find(dialog, DoeCredentialsPanel.class, p -> true));
		onEdt(() -> {
			panel.assessorIdField.setText(id);
			panel.passwordField.setText(password);
		});
		close(dialog, "OK");
	}

	static AreaInputPanel form() throws Exception {
		Dialog dialog = internet("Home Energy Score", "Home Energy Score");
		return onEdt(() -> find(dialog, AreaInputPanel.class, p -> true));
	}

	static void close(Container dialog, String button) throws Exception {
		click(dialog, button);
		waitUntil(() -> !dialog.isShowing(), 5000);
		onEdt(() -> null); // what the button's handler does after the dialog
	}

	/** The text of the message dialog with the given title, which is then closed. */
	static String message(String title) throws Exception {
		Dialog dialog = waitForDialog(title);
		String text = ProgramFixture.message(dialog);
		close(dialog, "OK");
		return text;
	}

	/** Opens a calculator with its button, lets the test fill it, and presses its OK. */
	static <T extends Container> void calculate(javax.swing.JButton button, String title, Class<T> type, java.util.function.Consumer<T> fill) throws Exception {
		later(button::doClick);
		Dialog dialog = waitForDialog(title);
		onEdt(() -> fill.accept(find(dialog, type, p -> true)));
		// No wait follows the click: callers confirm with waitUntil that the result reached the
		// form field.
		click(dialog, "OK");
	}

	static WindowPanel addWindow(AreaInputPanel form, int wall) throws Exception {
		// The count is taken before the click, so the new panel is the one at index count. For
		// example, on an empty wall it is component 0.
		int count = form.windowList[wall].getComponentCount();
		// The Add Window button is searched in the list's parent, the area that holds that wall's
		// controls.
		click(form.windowList[wall].getParent(), "Add Window");
		waitUntil(() -> form.windowList[wall].getComponentCount() > count, 5000);
		return (WindowPanel) form.windowList[wall].getComponent(count);
	}

	@Test
	public void doeCredentialsEnteredAreKeptInTheCompanyRecord() throws Exception {
		start();
		login("TST-XYZ-0001", "secret");
		// The ID is read from the in-memory companyInfo, while the password is read back through
		// CompanyInfo.load, which shows that it was also stored.
		assertEquals("TST-XYZ-0001", MainFrame.companyInfo.getDoeAssessorId());
		assertEquals("secret", CompanyInfo.load().getDoePassword());
		Dialog again = internet("DOE Login", "DOE Login");
		// A reopened login dialog shows the stored ID.
		assertEquals("TST-XYZ-0001", onEdt(() -> find(again, DoeCredentialsPanel.class, p -> true).assessorIdField.getText()));
		close(again, "Cancel");
	}

	@Test
	public void formFilledThroughItsWidgetsFillsTheBeanAndComesBackWithTheInspection() throws Exception {
		MainFrame frame = start();
		AreaInputPanel form = form();
		WindowPanel front = addWindow(form, 0);
		WindowPanel back = addWindow(form, 1);
		onEdt(() -> {
			form.yearBuiltSpinner.setValue(1962);
			form.roofAreaSpinner[0].setValue(1200f);
			form.roofConstructionCombo[0].setSelectedIndex(2); // rigid foam: the roof insulation levels of that construction
			form.roofLevelCombo[0].setSelectedItem("R-21");
			form.wallConstructionCombo[0].setSelectedIndex(3); // structural brick
			form.wallLevelCombo[0].setSelectedItem("R-10");
			front.setWidth(5f);
			front.setHeight(4f);
			front.setGlazingIndex(2); // double-pane, clear
			front.setFrameIndex(2);
			find(back, JRadioButton.class, b -> b.getText().startsWith("Custom")).doClick();
			// The SHGC field is found as the text field in the custom window that has a
			// FocusLostHandler listener.
			JTextField shgc = find(back, JTextField.class, f -> List.of(f.getFocusListeners()).stream().anyMatch(FocusLostHandler.class::isInstance));
			shgc.setText("0.40"); // typed, then the focus moves on
			// setText fires no focus events, so each listener's focusLost is called directly; that
			// is the point at which the field's value is taken.
			for (FocusListener listener : shgc.getFocusListeners()) {
				listener.focusLost(new FocusEvent(shgc, FocusEvent.FOCUS_LOST));
			}
			form.heatingTypeCombo[0].setSelectedItem("Heat Pump");
			form.factorBasisRadio[0].doClick();
			form.energyFactorField[0].setText("8.5");
			form.ductShareSpinner[0][1].setValue(30);
		});
		// The two duct shares of the first system total 100, so setting the second to 30 leaves 70
		// in the first.
		assertEquals(70, form.ductShareSpinner[0][0].getValue());
		// OK writes HomeEnergyScore.xml in Main.tempDirectory, which readBean parses below.
		close(form.getTopLevelAncestor(), "OK");

		File kept = new File(Main.tempDirectory, "HomeEnergyScore.xml");
		HomeEnergyScoreBean bean = AreaInputPanel.readBean(kept);
		assertEquals(1962, bean.getBuilding().getYearBuilt());
		Roof roof = bean.getRoof()[0];
		assertEquals(List.of(1200f, "WFRFS", "R-21"), List.of(roof.getArea(), roof.getInsulationType(), roof.getInsulationLevel()));
		assertEquals("ewbr10st", bean.getWall()[0].getWallAssemblyCode());
		WindowSkylight window = (WindowSkylight) bean.getWall()[0].getWindows().get(0);
		// Width 5 times height 4 gives an area of 20; the glazing index and the frame index
		// together yield the assembly code.
		assertEquals(List.of(20f, "dcaw"), List.of(window.getWidth() * window.getHeight(), window.getAssemblyCode()));
		WindowSkylight custom = (WindowSkylight) bean.getWall()[1].getWindows().get(0);
		assertFalse(custom.isStandardConstruction());
		assertEquals(0.40f, custom.getShgc(), 1e-6);
		Hvac hvac = bean.getHvac()[0];
		// Choosing Heat Pump for heating also sets the heating fuel and the cooling type; the duct
		// fractions are the 70 and 30 set above.
		assertEquals(List.of("heat_pump", "Electric", "Heat Pump", 8.5f, 70, 30), List.of(hvac.getHeatingEqType(), hvac.getHeatingFuel(), hvac.getCoolingEqType(),
				hvac.getHeatingEfficiency().getEnergyFactor(), hvac.getDuct()[0].getAllocatedFraction(), hvac.getDuct()[1].getAllocatedFraction()));

		// kept in the inspection file: an opened inspection brings it back
		File hzf = new File(MainFrame.appDirectory + "/Client Data/Energy Score.hzf");
		// Saving to Energy Score.hzf stores the form's XML inside the inspection file.
		onEdt(() -> frame.setParentDirectory(hzf));
		AreaInputPanel changed = form();
		// The year is changed after saving, so reopening the file must bring back 1962 over the
		// changed XML.
		onEdt(() -> changed.yearBuiltSpinner.setValue(2001));
		close(changed.getTopLevelAncestor(), "OK");
		InspectionFileTest.open(hzf);
		// This waits up to 30 s for three things: no pending open, the frame enabled again and the
		// XML back to 1962.
		waitUntil(() -> Main.openFilePath.isEmpty() && frame.isEnabled() && AreaInputPanel.readBean(kept).getBuilding().getYearBuilt() == 1962, 30000);
		AreaInputPanel reopened = form();
		assertEquals(1962, reopened.yearBuiltSpinner.getValue());
		assertEquals("R-21", reopened.roofLevelCombo[0].getSelectedItem());
		// The back wall's single custom window is rebuilt as one panel.
		assertEquals(1, reopened.windowList[1].getComponentCount());
		close(reopened.getTopLevelAncestor(), "Cancel");
	}

	@Test
	public void eachCalculatorsResultReachesItsField() throws Exception {
		start();
		AreaInputPanel form = form();
		calculate(form.heightButton, "Interior Floor to Ceiling Height", FloorHeightPanel.class, p -> {
			((FloorRow) p.floorRows.get(0)).floorSpinner.setValue(8);
			((FloorRow) p.floorRows.get(1)).floorSpinner.setValue(11);
		});
		// Floor heights 8 and 11 average 9.5, and the field must show 10.
		waitUntil(() -> form.heightSpinner.getValue().equals(10), 5000);
		calculate(form.conditionedAreaButton, "Conditioned Floor Area", FloorAreaPanel.class, p -> {
			((SectionRowPanel) p.rows.get(0)).areaSpinner.setValue(1000);
			((SectionRowPanel) p.rows.get(0)).floorsSpinner.setValue(2);
			find(p, javax.swing.JButton.class, b -> "Add Another Section".equals(b.getText())).doClick();
			((SectionRowPanel) p.rows.get(1)).areaSpinner.setValue(300);
		});
		// Section one is 1000 square feet on 2 floors and section two is 300 on 1 floor, so 1000 ×
		// 2 + 300 = 2300.
		waitUntil(() -> form.conditionedAreaSpinner.getValue().equals(2300), 5000);
		calculate(form.extraAreaButton, "Area of Other Foundations", FoundationAreaPanel.class, p -> {
			// Row 0 is set only after Add Another Foundation, so a row exists to hold the 400.
			find(p, javax.swing.JButton.class, b -> "Add Another Foundation".equals(b.getText())).doClick();
			p.foundationRows.get(0).foundationSpinner.setValue(400);
		});
		waitUntil(() -> form.extraAreaSpinner.getValue().equals(400), 5000);
		// The second HVAC system must be on before the split calculator is used.
		onEdt(() -> form.secondHvacCheck.doClick());
		calculate(form.splitButton, "HVAC Distribution", HvacDistributionPanel.class, p -> {
			p.setHvac1AreaCovered(600);
			p.setHvac2AreaCovered(400);
		});
		// Areas of 600 and 400 out of 1000 give 60% and 40%.
		waitUntil(() -> form.splitLabel.getText().equals("HVAC 1: 60%   HVAC 2: 40%"), 5000);
		close(form.getTopLevelAncestor(), "OK");
		HomeEnergyScoreBean bean = AreaInputPanel.readBean(new File(Main.tempDirectory, "HomeEnergyScore.xml"));
		assertEquals(List.of(1000, 300), bean.getBuilding().getConditionedFloorAreaSections());
		assertEquals(List.of(2, 1), bean.getBuilding().getConditionedFloorAreaFloors());
		assertEquals(List.of(10, 2300, 400), List.of(bean.getBuilding().getFloorToCeilingHeight(), bean.getBuilding().getConditionedFloorArea(), bean.getExtraFloorArea()));
	}

	@Test
	public void outOfRangeValuesAndABeanWithoutAssemblyCodeShowTheCodesMessages() throws Exception {
		start();
		AreaInputPanel form = form();
		calculate(form.conditionedAreaButton, "Conditioned Floor Area", FloorAreaPanel.class,
				p -> ((SectionRowPanel) p.rows.get(0)).areaSpinner.setValue(100));
		// 100 is below the 250 minimum, so a message is shown and the field is raised to 250
		// below.
		assertTrue(message("Data Validation Error").startsWith("Total conditioned floor area is less than minimum allowed (250 square feet)."));
		waitUntil(() -> form.conditionedAreaSpinner.getValue().equals(250), 5000);

		WindowPanel window = addWindow(form, 2);
		onEdt(() -> {
			// 40 × 30 = 1200, which is outside 0 to 999; wall index 2 is reported as Right Wall.
			window.setWidth(40f);
			window.setHeight(30f);
		});
		click(form, "Validate");
		assertEquals("Right Wall:\nWindow 1200.0 is out of acceptable range (0.0 - 999.0)", message("Data Validation Error"));

		// the form's lists only make valid codes: a roof construction the code does not know
		onEdt(() -> form.bean.getRoof()[0].setInsulationType("SIP"));
		// Setting the bean directly gets past the form's lists; validateInputs returns the text
		// without showing it, with the roof error first and a blank line before the wall error.
		assertEquals("Roof / Attic 1:\nCode Generation Failed\nInvalid combination of Roof construction parameters\n\n"
				+ "Right Wall:\nWindow 1200.0 is out of acceptable range (0.0 - 999.0)", onEdt(form::validateInputs));
		close(form.getTopLevelAncestor(), "Cancel");
	}

	@Test
	public void loginCheckRefusesEmptyCredentialsAndGivesTheTestIdTheTestType() throws Exception {
		start();
		// With empty credentials, Validate shows the login message and the assessment type stays
		// "".
		login("", "");
		AreaInputPanel form = form();
		click(form, "Validate");
		assertTrue(message("Invalid DOE Login").contains("Please enter your DOE Assessor ID and password"));
		assertEquals("", form.getAssessmentType());

		login(form, "TST-XYZ-0000", "secret"); // the placeholder ID of one company only
		click(form, "Validate");
		assertTrue(message("Data Validation Error").startsWith("Invalid DOE Qualified Assessor Id"));

		login(form, "TST-XYZ-0001", "secret");
		click(form, "Validate");
		Dialog type = waitForDialog("Assessment Type");
		// With a test ID the Initial choice is disabled, and OK leaves the assessment type as
		// test.
		assertFalse(onEdt(() -> find(type, JRadioButton.class, b -> b.getText().startsWith("Initial")).isEnabled()));
		close(type, "OK");
		assertEquals("test", form.getAssessmentType());
		close(form.getTopLevelAncestor(), "Cancel");
	}
}
