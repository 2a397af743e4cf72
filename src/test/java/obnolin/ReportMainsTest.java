/*
 * Runs the standalone programs TestPDF, EditPDF and JTextPaneToIText on input files the tests
 * write first into the run folder, and checks their output either by reading the PDF they produce
 * back with pdfbox or by capturing what they print. None of these tests starts the main program.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JTextPane;

import org.junit.Test;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RadioCheckField;

/** The programs TestPDF, EditPDF and JTextPaneToIText, on the files they read. */
public class ReportMainsTest {

	@Test
	public void testPdfPrintsTheIntroDocument() throws Exception {
		DocumentData intro = new DocumentData();
		intro.setDocumentName("Intro");
		intro.setFileName("Intro.hdf");
		intro.setDocumentText("<html><body><p>Thank you for choosing our company.</p></body></html>");
		// Writes the intro document with XMLEncoder into Intro.hdf in the run folder, the file
		// TestPDF is expected to read.
		try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream("Intro.hdf"))) {
			encoder.writeObject(intro);
		}
		ByteArrayOutputStream traces = new ByteArrayOutputStream();
		PrintStream console = System.err;
		// Stack traces go to stderr, so capturing it lets a printed Exception fail the test even
		// when main returns normally.
		System.setErr(new PrintStream(traces, true));
		try {
			// TestPDF runs on the event thread and onEdt waits until it has finished.
			onEdt(() -> {
				TestPDF.main(new String[0]);
				return null;
			});
		} finally {
			System.setErr(console);
		}
		assertFalse(traces.toString(), traces.toString().contains("Exception"));
		assertTrue(ReportPdf.read(new File("htmlworker.pdf")).text().contains("Thank you for choosing our company."));
	}

	@Test
	public void editPdfListsTheFieldsOfTheForm() throws Exception {
		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream("NPMA_33.pdf"));
		document.open();
		// A single check box with the on-value Yes gives EditPDF one known field, whose name and
		// value the listing must show.
		RadioCheckField check = new RadioCheckField(writer, new Rectangle(50, 700, 62, 712), "Inspection Findings: A. No Visible", "Yes");
		PdfFormField field = check.getCheckField();
		writer.addAnnotation(field);
		document.close();

		Localizer.messages = null; // started on its own, EditPDF loads no bundle: its listing is printed
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			EditPDF.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		String listing = out.toString();
		assertTrue(listing.contains("Inspection Findings: A. No Visible: Checkbox"));
		assertTrue(listing.contains(" - Yes"));
	}

	@Test
	public void jTextPaneToITextPrintsThePaneToTestPdf() throws Exception {
		// Where c: is not a drive letter, c:/test.pdf is a path under the run folder, so the
		// folder is made; any earlier output is removed so the wait below sees only this run's
		// file.
		new File("c:").mkdir();
		new File("c:/test.pdf").delete();
		onEdt(() -> JTextPaneToIText.main(new String[0]));
		Frame frame = onEdt(() -> {
			for (Frame f : Frame.getFrames()) {
				if ("JTextPaneToIText".equals(f.getTitle())) {
					return f;
				}
			}
			return null;
		});
		onEdt(() -> find(frame, JTextPane.class, p -> true).setText("Printed from the text pane"));
		// click only queues the press, so the test polls until the file has content before reading
		// it.
		click(frame, "Print");
		waitUntil(() -> new File("c:/test.pdf").length() > 0, 30000);
		assertTrue(ReportPdf.read(new File("c:/test.pdf")).text().contains("Printed from the text pane"));
	}
}
