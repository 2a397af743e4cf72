package obnolin;

import static obnolin.ProgramFixture.*;
import static obnolin.TemplateFilesTest.*;
import static org.junit.Assert.*;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** D1: the default template named by the company record is missing from Data/. */
public class TemplateMissingDefaultTest {

	static final File RECORD = new File("Data/CompanyInfo.xml");
	static byte[] kept;

	@BeforeClass
	public static void nameAMissingDefault() throws Exception {
		kept = RECORD.exists() ? Files.readAllBytes(RECORD.toPath()) : null;
		CompanyInfo record = new CompanyInfo();
		record.setDefaultTemplateName("Missing.tpz");
		try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(RECORD))) {
			encoder.writeObject(record);
		}
	}

	@AfterClass
	public static void keepTheRecord() throws Exception {
		if (kept == null) {
			RECORD.delete();
		} else {
			Files.write(RECORD.toPath(), kept);
		}
	}

	@Test
	public void startsWithAnEmptyTemplateAndOpensAnother() throws Exception {
		start();
		assertEquals(6, (int) onEdt(() -> MainFrame.menuBar.getMenuCount()));
		assertEquals("Photos", onEdt(() -> MainFrame.menuBar.getMenu(4).getName()));

		openTemplate("Default.tpz");
		assertNotNull(menuItem("Exterior", "Roof"));
		assertEquals("Help", onEdt(() -> MainFrame.menuBar.getMenu(MainFrame.menuBar.getMenuCount() - 1).getText()));
	}
}
