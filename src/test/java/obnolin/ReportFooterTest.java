/*
 * Checks that a footer typed into the Report Settings editor is printed on every report page but
 * the first.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** The footer written in Report Settings is at the foot of the report's pages. */
public class ReportFooterTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	@Test
	public void theFooterIsOnEveryPageAfterTheCover() throws Exception {
		start();
		ReportPdf.settings("Report Settings", "Report Settings", d -> {
			FooterEditorPanel footer = find(d, FooterEditorPanel.class, p -> true);
			footer.getTextPane().setText("");
			// The text goes in through the pane, and the focus loss is fired by hand since the
			// editor keeps what was written only then.
			footer.getTextPane().replaceSelection("Inspected to the standards of practice");
			ReportPdf.leave(footer.getTextPane());
		});
		ReportPdf pdf = ReportPdf.generate();
		assertFalse(pdf.pages.get(0).contains("standards of practice"));
		for (int i = 1; i < pdf.pages.size(); i++) {
			assertTrue(pdf.pages.get(i).contains("Inspected to the standards of practice"));
		}
	}
}
