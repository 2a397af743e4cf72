/*
 * Checks that PDFs added through the Insert External Documents dialog are stored in the inspection
 * file and printed in the report at their place in the arrangement tree. The first test writes a
 * two-page PDF with com.lowagie, registers it as a row and as a tree node under the Roof section,
 * and saves the inspection. It then checks the zip entries and uses PDFBox to read the report's
 * text page by page, so it can compare where the pages fall. The second test builds a tiny
 * one-page PDF and checks the size of the thumbnail in its row. Both tests reach the dialog
 * through openInsertExternalDocuments.
 */
package com.obnolin.externaldocuments;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import obnolin.Main;
import obnolin.MainFrame;
import obnolin.ReportTest;

/** External PDFs (Documents ▸ Insert External Documents) are kept with the inspection and printed at their places. */
public class ExternalDocumentsTest {

	@Test
	public void pdfPlacedAfterASectionIsKeptInTheInspectionAndPrintedAfterThatSection() throws Exception {
		MainFrame frame = start();
		// System.nanoTime in the name gives each run its own file, so a leftover from an earlier
		// run is never read.
		File pdf = new File(System.getProperty("java.io.tmpdir"), "external-" + System.nanoTime() + ".pdf");
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(pdf));
		document.open();
		document.add(new Paragraph("External page one"));
		// newPage puts the second paragraph on a page of its own, so the order check below can
		// tell page one from page two.
		document.newPage();
		document.add(new Paragraph("External page two"));
		document.close();

		Dialog dialog = openInsertExternalDocuments(frame);
		ExternalDocuments panel = onEdt(() -> find(dialog, ExternalDocuments.class, p -> true));
		// "Add Document" runs a JavaFX file chooser first; then, as it does with the chosen file, the document gets
		// its row, and it is placed (dragged in the tree) after the Roof section
		onEdt(() -> {
			// The bean's serial number, as a string, is the key in listOfDocuments and also the
			// key the tree node below carries; the two must match.
			ExternalDocumentBean bean = new ExternalDocumentBean();
			panel.getAddRemoveDocsPanel().add(new DocumentsRowPanel(panel, bean, pdf));
			panel.dataContainer.listOfDocuments.put(bean.getSerialNo() + "", bean);
			// Child 2 of the root is taken as the sections node. If no child's text is Roof,
			// nothing is placed and the page-order assertion fails.
			DocumentNode sections = (DocumentNode) ((DocumentNode) panel.arrangeDocsTree.getModel().getRoot()).getChildAt(2);
			for (int i = 0; i < sections.getChildCount(); i++) {
				if ("Roof".equals(sections.getChildAt(i).toString())) {
					((DocumentNode) sections.getChildAt(i)).add(new DocumentNode(pdf.getName(), false, bean.getSerialNo() + ""));
				}
			}
		});
		click(dialog, "OK");
		waitUntil(() -> !dialog.isShowing(), 5000);

		// the inspection file keeps the list and the document
		File inspection = new File(System.getProperty("java.io.tmpdir"), "external-" + System.nanoTime() + ".hzf");
		// Saving to the .hzf writes the inspection file here, so the zip can be opened right
		// after.
		onEdt(() -> frame.setParentDirectory(inspection));
		try (ZipFile zip = new ZipFile(inspection)) {
			assertNotNull(zip.getEntry("ExternalDocs.xml"));
			assertNotNull(zip.getEntry("ImportedPDF_1.pdf"));
		}

		File report = ReportTest.showReport();
		// The report is named after the inspection with .pdf in Main.tempDirectory; for example,
		// external-123.hzf gives external-123.pdf.
		assertEquals(new File(Main.tempDirectory, inspection.getName().replace(".hzf", ".pdf")), report);
		List<String> pages = new ArrayList<>();
		try (PDDocument pdfReport = PDDocument.load(report)) {
			PDFTextStripper text = new PDFTextStripper();
			// PDFBox page numbers start at 1, and setting the start page and end page to the same
			// p extracts exactly one page, stored at index p - 1.
			for (int p = 1; p <= pdfReport.getNumberOfPages(); p++) {
				text.setStartPage(p);
				text.setEndPage(p);
				pages.add(text.getText(pdfReport));
			}
		}
		// -1 means not seen; any marker still at -1 makes the final assertion fail.
		int roof = -1, one = -1, two = -1, exterior = -1;
		for (int p = 0; p < pages.size(); p++) {
			String page = pages.get(p);
			// Roof and Exterior keep the first page that matches (they are set only while still
			// negative), while the two external lines keep the last; the leading newline requires
			// the heading to start a line.
			roof = page.contains("\nRoof") && roof < 0 ? p : roof;
			one = page.contains("External page one") ? p : one;
			two = page.contains("External page two") ? p : two;
			exterior = page.contains("\nExterior") && exterior < 0 ? p : exterior;
		}
		// For example, Roof on page 3, the external pages on 4 and 5 and Exterior on 6 pass; on
		// failure the message shows every page's text.
		assertTrue(pages.toString(), roof >= 0 && roof < one && one < two && two < exterior);
		pdf.delete();
		inspection.delete();
	}

	@Test(timeout = 90000)
	public void aPdfWithASmallPageGetsItsRowWithAThumbnail() throws Exception {
		MainFrame frame = start();
		File pdf = new File(System.getProperty("java.io.tmpdir"), "label-" + System.nanoTime() + ".pdf");
		// A 60 by 60 point page with 5-point margins on each side.
		Document document = new Document(new Rectangle(60, 60), 5, 5, 5, 5);
		PdfWriter.getInstance(document, new FileOutputStream(pdf));
		document.open();
		document.add(new Paragraph("Label"));
		document.close();

		Dialog dialog = openInsertExternalDocuments(frame);
		ExternalDocuments panel = onEdt(() -> find(dialog, ExternalDocuments.class, p -> true));
		// "Add Document", after its JavaFX file chooser, makes the chosen document's row
		Icon thumbnail = onEdt(() -> {
			DocumentsRowPanel row = new DocumentsRowPanel(panel, new ExternalDocumentBean(), pdf);
			panel.getAddRemoveDocsPanel().add(row);
			// The thumbnail is the first JLabel in the row that has an icon.
			return find(row, JLabel.class, l -> l.getIcon() != null).getIcon();
		});
		// The icon is 100 by 100 even though the page is only 60 points square.
		assertEquals(100, thumbnail.getIconWidth());
		assertEquals(100, thumbnail.getIconHeight());
		click(dialog, "OK");
		waitUntil(() -> !dialog.isShowing(), 5000);
		pdf.delete();
	}

	/** Documents ▸ Insert External Documents, as the toolbar button's menu opens it. */
	private static Dialog openInsertExternalDocuments(MainFrame frame) throws Exception {
		AbstractButton documents = onEdt(() -> find(frame, AbstractButton.class, b -> "Documents".equals(b.getText())));
		// A MOUSE_PRESSED at (5,5) with a click count of 1 on the Documents button opens
		// frame.documentPopup.
		onEdt(() -> documents.dispatchEvent(new MouseEvent(documents, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false)));
		JMenuItem insert = onEdt(() -> find(frame.documentPopup, JMenuItem.class, m -> "Insert External Documents".equals(m.getText())));
		// The click is handed to later rather than made here, so this thread can go on to wait for
		// the dialog.
		later(insert::doClick);
		return waitForDialog("Insert External Documents");
	}
}
