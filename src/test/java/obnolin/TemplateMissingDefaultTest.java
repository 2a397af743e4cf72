/*
 * Replaces the company record before any test with one whose default template, Missing.tpz, is not
 * in Data/. The test then starts the program, checks the menu bar of the empty start, and checks
 * that another template can still be opened.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static obnolin.TemplateFilesTest.*;
import static org.junit.Assert.*;

import java.beans.XMLEncoder;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** The default template named by the company record is missing from Data/. */
public class TemplateMissingDefaultTest {

	@ClassRule
	public static final TestRule keptData = keepsData(); // the company record is put back

	@BeforeClass
	public static void nameAMissingDefault() throws Exception {
		// A fresh record with only the default template name set; XMLEncoder writes it as bean XML
		// over the existing file, and the try block closes the stream.
		CompanyInfo record = new CompanyInfo();
		record.setDefaultTemplateName("Missing.tpz");
		try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream("Data/CompanyInfo.xml"))) {
			encoder.writeObject(record);
		}
	}

	@Test
	public void startsWithAnEmptyTemplateAndOpensAnother() throws Exception {
		start();
		// With no template loaded the bar holds six menus, and Photos sits at index 4.
		assertEquals(6, (int) onEdt(() -> MainFrame.menuBar.getMenuCount()));
		assertEquals("Photos", onEdt(() -> MainFrame.menuBar.getMenu(4).getName()));

		openTemplate("Default.tpz");
		assertNotNull(menuItem("Exterior", "Roof"));
		// After Default.tpz is opened its section menus are added, and Help is still the last
		// menu.
		assertEquals("Help", onEdt(() -> MainFrame.menuBar.getMenu(MainFrame.menuBar.getMenuCount() - 1).getText()));
	}
}
