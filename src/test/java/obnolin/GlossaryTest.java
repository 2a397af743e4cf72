/*
 * Adds the term "flashing" in Report Settings and checks it in the generated report. addTerm
 * deletes the old glossary file, adds the term with its definition, lets the caller set the
 * Glossary Print Settings, confirms both dialogs, and picks a Roof comment. The report's text then
 * contains the term. The tests read page texts and per-page notes from ReportPdf to find the
 * highlight and the glossary page.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import obnolin.glossary.GlossaryMaintenancePanel;
import obnolin.glossary.RowMaintenancePanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** A glossary term added in Report Settings is highlighted where a picked comment uses it and listed on the glossary page. */
public class GlossaryTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	static final String DEFINITION = "Sheet metal that seals the joint between the roof and the chimney.";

	/** Report Settings, Glossary: adds the term, then OK in its Print Settings (which may change them first). */
	static void addTerm(java.util.function.Consumer<Dialog> printSettings) throws Exception {
		start();
		// Deleting the file leaves only the term added below.
		new File(MainFrame.appDirectory + "/Data/Glossary.xml").delete(); // terms of earlier runs
		JMenuItem item = menuItem("Settings", "Report Settings");
		later(item::doClick);
		Dialog settings = waitForDialog("Report Settings");
		GlossaryMaintenancePanel glossary = onEdt(() -> find(settings, GlossaryMaintenancePanel.class, p -> true));
		click(glossary, "Add");
		Dialog row = waitForDialog("Add Row");
		onEdt(() -> {
			RowMaintenancePanel panel = find(row, RowMaintenancePanel.class, p -> true);
			panel.getTermTextField().setText("flashing");
			panel.getDefinitionTextPane().setText(DEFINITION);
		});
		click(row, "OK");
		waitUntil(() -> !row.isShowing(), 10000);
		click(glossary, "Print Settings");
		Dialog print = waitForDialog("Glossary Print Settings");
		// The caller's change runs on the EDT before OK, so OK saves whatever it set.
		onEdt(() -> printSettings.accept(print));
		click(print, "OK");
		waitUntil(() -> !print.isShowing(), 10000);
		click(settings, "OK");
		waitUntil(() -> !settings.isShowing(), 10000);
		// Picks a comment in the Exterior, Roof section; its text, "chimney flashing is loose.",
		// is what the tests look for.
		ReportPdf.pick(SectionsJobsTest.open("Exterior", "Roof"), 0, 1, false);
	}

	@Test
	public void aTermOfAPickedCommentIsHighlightedThereAndListedOnTheGlossaryPage() throws Exception {
		addTerm(d -> annotate(d).setSelected(true));
		ReportPdf pdf = ReportPdf.generate();
		int comment = pdf.pageOf("chimney flashing is loose.");
		// A highlight shows in the notes of the comment's page as the term's definition.
		assertTrue(pdf.notes.get(comment).contains(DEFINITION));
		int glossary = pdf.pageOf("Term Definition");
		// The glossary page must come after the comment's page.
		assertTrue(glossary > comment);
		assertTrue(pdf.pages.get(glossary).contains("Glossary"));
		// Whitespace is folded to single spaces, so the term and its definition still match when
		// the extracted text breaks lines between them.
		assertTrue(pdf.pages.get(glossary).replaceAll("\\s+", " ").contains("flashing " + DEFINITION));
	}

	@Test
	public void noGlossaryPageWhenItDoesNotPrintAndNoHighlightWhenAnnotatingIsOff() throws Exception {
		addTerm(d -> annotate(d).setSelected(true));
		ReportPdf.settings("Section Colors & Print Order", "Section Colors & Print Order",
				d -> find(d, JTable.class, t -> true).setValueAt(false, PanelTabbedPane.getPaneCount() + 1, 2));
		ReportPdf pdf = ReportPdf.generate();
		assertEquals(-1, pdf.pageOf("Term Definition"));
		assertTrue(pdf.notes.get(pdf.pageOf("chimney flashing is loose.")).contains(DEFINITION));

		// A second addTerm run turns annotating off, and the highlight must then be gone.
		addTerm(d -> annotate(d).setSelected(false));
		pdf = ReportPdf.generate();
		assertFalse(pdf.notes.get(pdf.pageOf("chimney flashing is loose.")).contains(DEFINITION));
		// Printing the glossary is turned back on for the tests that follow.
		MainFrame.templateInfo.setPrintGlossary(true);
	}

	@Test
	public void theReportIsMadeWithoutHighlightsWhenTheGlossaryFileIsEmpty() throws Exception {
		addTerm(d -> annotate(d).setSelected(true));
		// The glossary file is emptied after the term was added. The report must still hold the
		// comment, without any highlight.
		Files.write(new File(MainFrame.appDirectory + "/Data/Glossary.xml").toPath(), new byte[0]);
		ReportPdf pdf = ReportPdf.generate();
		int comment = pdf.pageOf("chimney flashing is loose.");
		assertTrue(comment >= 0);
		assertFalse(pdf.notes.get(comment).contains(DEFINITION));
	}

	static JCheckBox annotate(Dialog printSettings) {
		return find(printSettings, JCheckBox.class, c -> c.getText().equals("Annotate glossary terms in the report"));
	}
}
