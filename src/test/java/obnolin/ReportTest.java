/*
 * Drives the running program to pick comments, ratings and materials or to change print settings,
 * then generates the report and checks its extracted page text for order, content, page numbering
 * and left-out sections. Each test calls start() first, and the class rule from keepsData wraps
 * the whole class. Page text is read through ReportPdf: pages is indexed from 0 with the cover at
 * index 0, and pageOf gives -1 for text found on no page. showReport is shared with other tests:
 * it goes through the File menu instead of ReportPdf.generate, waits for the write, closes any
 * Show Report message and returns where the PDF should be.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.obnolin.hipreport.cloudservices.IRAForm;

/** The report of an inspection picked in the program; its print order, left-out and empty sections, its end. */
public class ReportTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	@Test
	public void printsTheCoverTheSectionsWithThePickedCommentsRatingsAndMaterialsAndDraftInDemo() throws Exception {
		start();
		PanelTabbedPane roof = SectionsJobsTest.open("Exterior", "Roof");
		DamagePanel covering = ReportPdf.pick(roof, 0, 3, false);
		onEdt(() -> {
			// Ticks the second rating box and selects the third material of the first item, both
			// on the event thread, so the roof page below must show the rating mark and Metal.
			covering.damageRatingPanel.checkBoxes[1].doClick();
			roof.getPanel(0).getSelectionPanel(0).list.setSelectedIndex(2);
		});
		ReportPdf.pick(SectionsJobsTest.open("Exterior", "Exterior"), 0, 1, true);

		ReportPdf pdf = ReportPdf.generate();
		assertTrue(pdf.pages.get(0).contains("Propery Inspection Report"));
		int roofPage = pdf.pageOf("1. Roof Covering");
		assertTrue(pdf.pages.get(roofPage).contains("Roof\n"));
		assertTrue(pdf.pages.get(roofPage).contains("Observations: No defects observed."));
		assertTrue(pdf.pages.get(roofPage).contains("Materials: Metal"));
		// The footer leaves the cover out of the count. With the cover at index 0, the roof page's
		// list index equals its printed number: with 6 extracted pages and the roof at index 3, it
		// reads "Page 3 of 5".
		assertTrue(pdf.pages.get(roofPage).contains("Page " + roofPage + " of " + (pdf.pages.size() - 1)));
		assertTrue(pdf.pages.get(roofPage).contains("Good X Fair"));
		assertTrue(pdf.pageOf("Observations: Paint is peeling.") > roofPage);
		// The summary comes before the section pages, so the Exterior pick also shows as a
		// "Siding: " line earlier than the roof page.
		assertTrue("the major comment in the summary", pdf.pageOf("Siding: ") < roofPage);
		// The draft mark is looked for in squeezed text, where its words run together as
		// DRAFTONLY.
		assertTrue(pdf.squeezed().contains("DRAFTONLY"));
		// The item numbers sit in a static map keyed by section name, then by the panel's damage
		// name. The roof covering is the first numbered item, so it gets 1.
		assertEquals("the item numbers for the repair list sent to ISN", "1",
				((java.util.Map) IRAForm.iraPageItemNumberList.get("Roof")).get(covering.getDamageName()));
	}

	@Test
	public void endsWithTheEarthquakeFormAndTheSignatures() throws Exception {
		start();
		click(Main.frame.clientPopupMenu, "Earthquake Disclosure");
		Dialog earthquake = waitForDialog("Earthquake Disclosure");
		onEdt(() -> find(earthquake, JRadioButton.class, b -> true).doClick());
		click(earthquake, "OK");
		// what the inspector's and the client's signature dialogs save
		ImageIO.write(new BufferedImage(200, 30, BufferedImage.TYPE_INT_RGB), "png", new File(MainFrame.appDirectory + "/Data/InspectionSignature.png"));
		// The client's signature goes to the program's temp directory rather than the Data folder.
		// Both files are blank 200x30 PNG images.
		ImageIO.write(new BufferedImage(200, 30, BufferedImage.TYPE_INT_RGB), "png", new File(Main.tempDirectory, "ClientInspectionSignature.png"));
		ReportPdf pdf = ReportPdf.generate();
		int last = pdf.pages.size() - 1;
		// The earthquake report is placed after the section pages, checked here against the
		// Plumbing water heater item.
		assertTrue(pdf.pageOf("Residential Earthquake Hazards Report") > pdf.pageOf("1. Water Heater"));
		assertTrue(pdf.pages.get(last).contains("Inspector Signature Client Signature"));
		// images counts pictures per page, and the last page holds exactly the two signature
		// images.
		assertEquals(2, (int) pdf.images.get(last));
	}

	/** File ▸ Show Report: the report written into the working folder (then opened, or its path shown: closed here). */
	public static File showReport() throws Exception {
		File report = new File(Main.tempDirectory, ReportBuilder.reportName() + ".pdf");
		// Deleted first, so the file at the returned path can only be one this call wrote.
		report.delete();
		// The click is queued with later because the action may open modal dialogs, which would
		// hold up a call that waits for it to finish.
		later(menuItem("File", "Show Report")::doClick);
		if (MainFrame.templateInfo.getShowPrintOptionsWhenGenerating()) {
			click(waitForDialog("Section Colors & Print Order"), "OK"); // the template asks for the print options first
		}
		AtomicBoolean done = new AtomicBoolean();
		later(() -> done.set(true)); // runs once the report is written (in the message's own loop if one shows)
		// Up to two minutes for the report to be written.
		waitUntil(done::get, 120000);
		// Any Show Report message, found by its title, is disposed so that later tests do not meet
		// it.
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof JDialog && "Show Report".equals(((JDialog) w).getTitle())) {
				onEdt((Runnable) w::dispose);
			}
		}
		return report;
	}

	@Test
	public void showReportWritesTheReportAndOpensIt() throws Exception {
		start();
		// The default template asks for print options, so this run also passes through
		// showReport's dialog branch.
		assertTrue("the print options come first", MainFrame.templateInfo.getShowPrintOptionsWhenGenerating());
		File report = showReport();
		// The name is ReportBuilder.reportName() plus ".pdf".
		assertEquals("Propery Inspection Report.pdf", report.getName());
		assertTrue(ReportPdf.read(report).text().contains("Report Summary"));
	}

	@Test
	public void followsThePrintOrderAndLeavesOutSectionsNotPrintedAndItemsWithoutComments() throws Exception {
		start();
		ReportPdf.pick(SectionsJobsTest.open("Interior", "Plumbing"), 0, 0, false);
		ReportPdf.settings("Section Colors & Print Order", "Section Colors & Print Order", dialog -> {
			// row 0 is the summary: move Plumbing (row 4) above Kitchen, and leave Electrical (row 5) out
			JTable table = find(dialog, JTable.class, t -> true);
			table.setRowSelectionInterval(4, 4);
			find(dialog, javax.swing.JButton.class, b -> "Move Up".equals(b.getName())).doClick();
			// Column 2 holds the print flag, and false leaves Electrical out of the report.
			table.setValueAt(false, 5, 2);
		});
		// With items that have no comments left out, the unpicked Sink and the other Kitchen items
		// drop, but the Kitchen title stays.
		MainFrame.templateInfo.setPrintItemsWithNoComments(false);
		ReportPdf pdf = ReportPdf.generate();
		assertTrue(pdf.pageOf("Plumbing") < pdf.pageOf("Kitchen"));
		assertEquals(-1, pdf.pageOf("Electrical"));
		assertTrue(pdf.text().contains("1. Water Heater"));
		assertFalse("an item with nothing picked", pdf.text().contains("Sink"));
		// "1. " would start a numbered item, so its absence means no item was printed on Kitchen's
		// page.
		assertFalse("an empty section keeps only its title", pdf.pages.get(pdf.pageOf("Kitchen")).contains("1. "));
	}
}
