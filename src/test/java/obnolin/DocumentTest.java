/*
 * Drives the running program through ProgramFixture helpers. write opens the document editor,
 * creates a named document, types text and picks the section it goes before. Each test then
 * generates the report with ReportPdf.generate and checks where the text lands by page index, with
 * -1 meaning the text is absent.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** Documents written in the document editor print where they are placed. */
public class DocumentTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/** Toolbar Documents, Create/Edit Documents, Add New Document: writes a document and places it before a section. */
	static DocumentPanel write(String name, String text, String section) throws Exception {
		start();
		click(Main.frame.documentPopup, "Create/Edit Documents");
		DocumentPanel panel = onEdt(() -> find(MainFrame.cardPanel, DocumentPanel.class, DocumentPanel::isShowing));
		click(panel, "Add New Document");
		Dialog input = waitForDialog("Input");
		onEdt(() -> find(input, JTextField.class, f -> true).setText(name));
		click(input, "OK");
		// Waits, with a limit of 10000, until the panel's current document is the new one, so the
		// text is typed into it and not into one shown before.
		waitUntil(() -> panel.currentDocument != null && name.equals(panel.currentDocument.getDocumentName()), 10000);
		onEdt(() -> {
			JTextPane pane = panel.currentDocument.getTextPane();
			pane.replaceSelection(text);
			ReportPdf.leave(pane); // the editor keeps what was written when it is left
			find(panel, JComboBox.class, c -> "Sections".equals(c.getName())).setSelectedItem(section);
		});
		return panel;
	}

	@Test
	public void aDocumentPrintsOnItsOwnPageBeforeItsSection() throws Exception {
		write("Intro", "Welcome to the inspection of your home.", "Kitchen");
		ReportPdf pdf = ReportPdf.generate();
		int page = pdf.pageOf("Welcome to the inspection of your home.");
		// The document must sit on the page right before the one holding 1. Appliances: with that
		// on page 5, the text must be on page 4.
		assertEquals(pdf.pageOf("1. Appliances") - 1, page);
		assertFalse("a page of its own", pdf.pages.get(page).contains("1. "));
	}

	@Test
	public void aDocumentOnTheSectionsPageFollowsItsTitleAndIsLeftOutWithItsSection() throws Exception {
		DocumentPanel panel = write("Plumbing notes", "Water pressure was tested.", "Plumbing");
		onEdt(() -> find(panel, JCheckBox.class, c -> c.getText().contains("same page")).doClick());
		ReportPdf pdf = ReportPdf.generate();
		String page = pdf.pages.get(pdf.pageOf("Water pressure was tested."));
		// The order within one page must be the section title, then the document text, then the
		// section's first item.
		assertTrue(page.indexOf("Plumbing") < page.indexOf("Water pressure") && page.indexOf("Water pressure") < page.indexOf("1. Water Heater"));

		// The document's pane is found through its file name, which is the document name plus
		// .hdf.
		PanelTabbedPane plumbing = PanelTabbedPane.getPane(PanelTabbedPane.indexOfPaneID(MainFrame.templateInfo.getPaneIDForFileName("Plumbing notes.hdf")));
		onEdt(() -> plumbing.setPrintChoice(false));
		assertEquals(-1, ReportPdf.generate().pageOf("Water pressure was tested."));
		// Printing is turned back on after the check, leaving the section printing as before.
		onEdt(() -> plumbing.setPrintChoice(true));
	}

	@Test
	public void aNewDocumentWithTheSameNameLeavesTheFirstDocumentsText() throws Exception {
		DocumentPanel panel = write("Roof notes", "The roof was walked on.", "Roof");
		click(panel, "Add New Document");
		Dialog input = waitForDialog("Input");
		onEdt(() -> find(input, JTextField.class, f -> true).setText("Roof notes"));
		click(input, "OK");
		closed(input);
		// Both documents share a name; the first one's text must still be in the report.
		assertNotEquals("the first document is still printed", -1, ReportPdf.generate().pageOf("The roof was walked on."));
	}

	@Test
	public void aDocumentFileThatCantBeReadLeavesNoOtherDocumentInItsPlace() throws Exception {
		DocumentPanel panel = write("Deck notes", "The deck was walked on.", "Roof");
		// An empty .hdf file is placed among the documents and selected; the panel must then show
		// no current document rather than keep Deck notes.
		Files.write(Paths.get(MainFrame.appDirectory, "Data", "Documents", "Damaged.hdf"), new byte[0]);
		onEdt(() -> {
			panel.updateComboBox();
			find(panel, JComboBox.class, c -> "Documents".equals(c.getName())).setSelectedItem("Damaged.hdf");
		});
		assertNull("the document opened before is not shown as the damaged one", panel.currentDocument);
	}
}
