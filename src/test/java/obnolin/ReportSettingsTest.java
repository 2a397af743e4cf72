/*
 * Changes a setting in each Settings-menu dialog through the dialog's own controls, closes it with
 * OK, then writes a report and checks the effect in the PDF: numbering, font sizes, colors,
 * ratings, stationery, logo and encryption. ReportPdf.pick adds comments to the Roof item so the
 * report has text to measure, ReportPdf.settings opens a dialog and presses OK after the change,
 * and ReportPdf.generate writes the report and reads it back. The class rule puts the Data files
 * back after the class.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

/** A setting of each settings panel, reached from the Settings menu, changes the report; encryption. */
public class ReportSettingsTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/**
	 * Font panels in one dialog are told apart by component name; the result is null if none has
	 * that name.
	 */
	static FontSettingsPanel font(Dialog dialog, String name) {
		return find(dialog, FontSettingsPanel.class, p -> name.equals(p.getName()));
	}

	@Test
	public void reportOptionsFormattingAndAdvancedColorsChangeTheReport() throws Exception {
		start();
		PanelTabbedPane roof = SectionsJobsTest.open("Exterior", "Roof");
		// Comment 3 goes in as minor (black) and comment 2 as major (red) on the first Roof item,
		// so both kinds of comment text are in the report.
		ReportPdf.pick(roof, 0, 3, false);
		ReportPdf.pick(roof, 0, 2, true);
		ReportPdf.settings("Report Settings", "Report Settings", d -> {
			find(d, JCheckBox.class, c -> c.getText().contains("roman numerals")).doClick();
			font(d, "Damage Normal Font").sizeCombo.setSelectedItem("20");
			// Row 1, column 1 of the color table becomes green; the assertion below expects the
			// major comment's text in that color.
			find(d, AdvancedColorsPanel.class, p -> true).colorTable.setValueAt(new Color(0, 128, 0), 1, 1);
		});
		ReportPdf pdf = ReportPdf.generate();
		assertTrue(pdf.text().contains("I. Roof\n"));
		assertTrue(pdf.text().contains("II. Exterior\n"));
		assertEquals(20f, pdf.sizeOf("No defects observed."), 0.1f);
		assertEquals(new Color(0, 128, 0), pdf.colorOf("Active leak, repair needed."));
	}

	@Test
	public void itemAppearanceAndRatingsChangeTheReport() throws Exception {
		start();
		DamagePanel covering = ReportPdf.pick(SectionsJobsTest.open("Exterior", "Roof"), 0, 3, false);
		// Ticks the second rating box of the minor comment's panel; the squeezed text below
		// expects the X just before the renamed second rating.
		onEdt(() -> covering.damageRatingPanel.checkBoxes[1].doClick());
		// A major pick on comment 1 adds a second comment to the same Roof item.
		ReportPdf.pick(SectionsJobsTest.open("Exterior", "Roof"), 0, 1, true);
		ReportPdf.settings("Item Description Settings", "Item Description Settings", d -> font(d, "Item Name Font").sizeCombo.setSelectedItem("24"));
		ReportPdf.settings("Edit Ratings", "Edit Ratings", d -> find(d, JTable.class, t -> true).setValueAt("Marginal", 1, 1));
		ReportPdf pdf = ReportPdf.generate();
		assertEquals(24f, pdf.sizeOf("1. Roof Covering"), 0.1f);
		// squeezed drops spaces and line breaks, so the rating row compares as one run of letters.
		assertTrue(pdf.squeezed().contains("GoodXMarginalPoor"));
		// gapAbove measures between baselines, so 24 points matches the item name size set above.
		assertTrue("the summary's item line clears the section title above it", pdf.gapAbove("Roof Covering:") >= 24f);
	}

	@Test
	public void stationeryAndLogoGoOnTheirPages() throws Exception {
		start();
		File stationery = new File("stationery.pdf");
		Document letterhead = new Document();
		PdfWriter.getInstance(letterhead, new FileOutputStream(stationery));
		letterhead.open();
		letterhead.add(new Paragraph("Letterhead of the inspector"));
		letterhead.close();
		File logo = new File("logo.png");
		ImageIO.write(new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB), "png", logo);

		// the stationery panel hands the file chosen in its (JavaFX) chooser to the template
		ReportPdf.settings("Stationery", "Stationery", d -> MainFrame.templateInfo.setOtherStationeryPath(stationery.getAbsolutePath()));
		// Deleting any earlier logo file means the single image expected on the first page comes
		// from this run's choice.
		new File(MainFrame.appDirectory + "/Data/CompanyLogo.png").delete();
		JMenuItem logoItem = menuItem("Settings", "Company Logo");
		later(logoItem::doClick);
		Dialog logoDialog = waitForDialog("Company Logo");
		// Add Logo opens a modal Open chooser; click only queues the press, so the test waits for
		// that dialog by title.
		click(logoDialog, "Add Logo");
		Dialog open = waitForDialog("Open");
		onEdt(() -> {
			JFileChooser chooser = find(open, JFileChooser.class, c -> true);
			chooser.setSelectedFile(logo.getAbsoluteFile());
			// approveSelection hands the file to the logo dialog, and Location index 1 is picked
			// in the same event-thread task.
			chooser.approveSelection();
			find(logoDialog, JComboBox.class, c -> "Location".equals(c.getName())).setSelectedIndex(1);
		});
		click(logoDialog, "OK");
		ReportPdf pdf = ReportPdf.generate();
		// The first page is expected without the letterhead, every later page with it, and page 0
		// with exactly one image.
		assertFalse(pdf.pages.get(0).contains("Letterhead"));
		for (int i = 1; i < pdf.pages.size(); i++) {
			assertTrue(pdf.pages.get(i).contains("Letterhead of the inspector"));
		}
		assertEquals(1, (int) pdf.images.get(0));
	}

	@Test
	public void encryptionStaysOnInDemo() throws Exception {
		start();
		// In the evaluation the encryption box must be checked and disabled, and the report
		// written must be encrypted.
		ReportPdf.settings("Report Settings", "Report Settings", d -> {
			JCheckBox encryption = find(d, JCheckBox.class, c -> c.getText().contains("encryption"));
			assertTrue(encryption.isSelected());
			assertFalse(encryption.isEnabled());
		});
		assertTrue(ReportPdf.generate().encrypted);
		MainFrame.templateInfo.setPdfEncryption(false); // what the check box does for a licensed user
		assertFalse(ReportPdf.generate().encrypted);
		// Encryption is set back on, as the test found it, for later tests and classes.
		MainFrame.templateInfo.setPdfEncryption(true);
	}
}
