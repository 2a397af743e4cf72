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

import org.junit.Test;

import com.obnolin.hipreport.cloudservices.IRAForm;

/** E1, E2: the report of an inspection picked in the program; its print order, left-out and empty sections, its end. */
public class ReportTest {

	@Test
	public void printsTheCoverTheSectionsWithThePickedCommentsRatingsAndMaterialsAndDraftInDemo() throws Exception {
		start();
		PanelTabbedPane roof = ReportPdf.openSection("Exterior", "Roof");
		DamagePanel covering = ReportPdf.pick(roof, 0, 3, false);
		onEdt(() -> {
			covering.damageRatingPanel.checkBoxes[1].doClick();
			roof.getPanel(0).getSelectionPanel(0).list.setSelectedIndex(2);
		});
		ReportPdf.pick(ReportPdf.openSection("Exterior", "Exterior"), 0, 1, true);

		ReportPdf pdf = ReportPdf.generate();
		assertTrue(pdf.pages.get(0).contains("Propery Inspection Report"));
		int roofPage = pdf.pageOf("1. Roof Covering");
		assertTrue(pdf.pages.get(roofPage).contains("Roof\n"));
		assertTrue(pdf.pages.get(roofPage).contains("Observations: No defects observed."));
		assertTrue(pdf.pages.get(roofPage).contains("Materials: Metal"));
		assertTrue(pdf.pages.get(roofPage).contains("Page " + roofPage + " of " + (pdf.pages.size() - 1)));
		assertTrue(pdf.pages.get(roofPage).contains("Good X Fair"));
		assertTrue(pdf.pageOf("Observations: Paint is peeling.") > roofPage);
		assertTrue("the major comment in the summary", pdf.pageOf("Siding: ") < roofPage);
		assertTrue(pdf.squeezed().contains("DRAFTONLY"));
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
		ImageIO.write(new BufferedImage(200, 30, BufferedImage.TYPE_INT_RGB), "png", new File(Main.tempDirectory, "ClientInspectionSignature.png"));
		ReportPdf pdf = ReportPdf.generate();
		int last = pdf.pages.size() - 1;
		assertTrue(pdf.pageOf("Residential Earthquake Hazards Report") > pdf.pageOf("1. Water Heater"));
		assertTrue(pdf.pages.get(last).contains("Inspector Signature Client Signature"));
		assertEquals(2, (int) pdf.images.get(last));
	}

	@Test
	public void showReportWritesTheReportAndOpensIt() throws Exception {
		start();
		File report = new File(Main.tempDirectory, "Propery Inspection Report.pdf");
		report.delete();
		javax.swing.JMenuItem show = menuItem("File", "Show Report");
		AtomicBoolean done = new AtomicBoolean();
		later(show::doClick);
		click(waitForDialog("Section Colors & Print Order"), "OK"); // the template asks for the print options first
		later(() -> done.set(true)); // runs once the report is written (in the message's own loop if one shows)
		waitUntil(done::get, 60000);
		assertTrue(ReportPdf.read(report).text().contains("Report Summary"));
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof JDialog && "Show Report".equals(((JDialog) w).getTitle())) {
				onEdt((Runnable) w::dispose);
			}
		}
	}

	@Test
	public void followsThePrintOrderAndLeavesOutSectionsNotPrintedAndItemsWithoutComments() throws Exception {
		start();
		ReportPdf.pick(ReportPdf.openSection("Interior", "Plumbing"), 0, 0, false);
		ReportPdf.settings("Section Colors & Print Order", "Section Colors & Print Order", dialog -> {
			// row 0 is the summary: move Plumbing (row 4) above Kitchen, and leave Electrical (row 5) out
			JTable table = find(dialog, JTable.class, t -> true);
			table.setRowSelectionInterval(4, 4);
			find(dialog, javax.swing.JButton.class, b -> "Move Up".equals(b.getName())).doClick();
			table.setValueAt(false, 5, 2);
		});
		MainFrame.templateInfo.setPrintItemsWithNoComments(false);
		ReportPdf pdf = ReportPdf.generate();
		assertTrue(pdf.pageOf("Plumbing") < pdf.pageOf("Kitchen"));
		assertEquals(-1, pdf.pageOf("Electrical"));
		assertTrue(pdf.text().contains("1. Water Heater"));
		assertFalse("an item with nothing picked", pdf.text().contains("Sink"));
		assertFalse("an empty section keeps only its title", pdf.pages.get(pdf.pageOf("Kitchen")).contains("1. "));
	}
}
