package obnolin;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColor;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColorN;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColorSpace;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceGrayColor;
import org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * A report the program wrote, read back with pdfbox: the text of each page, the size and fill color of each
 * character, the notes (annotations) of each page; and the user's steps the report tests share.
 */
final class ReportPdf {

	final List<String> pages = new ArrayList<>();
	final List<List<String>> notes = new ArrayList<>();
	final List<Integer> images = new ArrayList<>();
	final boolean encrypted;
	private final StringBuilder chars = new StringBuilder();
	private final List<Float> sizes = new ArrayList<>();
	private final List<Color> colors = new ArrayList<>();
	private final List<Float> baselines = new ArrayList<>();

	private ReportPdf(File file) throws Exception {
		try (PDDocument pdf = PDDocument.load(file)) {
			encrypted = pdf.isEncrypted();
			PDFTextStripper stripper = new PDFTextStripper() {
				{
					// PDFTextStripper does not follow fill colours by default. These operators
					// keep the graphics state's non-stroking colour current, so colorOf reads the
					// colour each character was drawn in.
					addOperator(new SetNonStrokingColorSpace());
					addOperator(new SetNonStrokingColor());
					addOperator(new SetNonStrokingColorN());
					addOperator(new SetNonStrokingDeviceRGBColor());
					addOperator(new SetNonStrokingDeviceGrayColor());
				}

				@Override
				protected void processTextPosition(TextPosition text) {
					super.processTextPosition(text);
					if (text.getUnicode().isBlank()) {
						return; // iText leaves out the space where it breaks a line
					}
					try {
						// The four lists grow together after the blank check, so one index finds a
						// character's text, size, baseline and colour.
						chars.append(text.getUnicode());
						sizes.add(text.getFontSizeInPt());
						baselines.add(text.getYDirAdj());
						colors.add(new Color(getGraphicsState().getNonStrokingColor().toRGB()));
					} catch (java.io.IOException e) {
						throw new IllegalStateException(e);
					}
				}
			};
			// The stripper counts pages from 1; getPage counts from 0.
			for (int i = 1; i <= pdf.getNumberOfPages(); i++) {
				stripper.setStartPage(i);
				stripper.setEndPage(i);
				// Pages are stripped one at a time, so pages.get(i) is page i alone.
				pages.add(stripper.getText(pdf));
				List<String> pageNotes = new ArrayList<>();
				for (PDAnnotation note : pdf.getPage(i - 1).getAnnotations()) {
					pageNotes.add(note.getContents());
				}
				notes.add(pageNotes);
				int pageImages = 0;
				for (org.apache.pdfbox.cos.COSName name : pdf.getPage(i - 1).getResources().getXObjectNames()) {
					// Only image XObjects named in the page's own resources are counted. Images
					// inside form XObjects are not, and an image named once counts once.
					pageImages += pdf.getPage(i - 1).getResources().isImageXObject(name) ? 1 : 0;
				}
				images.add(pageImages);
			}
		}
	}

	/** Writes the report the way the program does once the user has chosen its file, and reads it back. */
	static ReportPdf generate() throws Exception {
		// The file sits in the run folder and is deleted when the JVM exits.
		File file = File.createTempFile("report", ".pdf", new File("."));
		file.deleteOnExit();
		write(file);
		return new ReportPdf(file);
	}

	/** Writes the report into the file the way the program does once the user has chosen it (an error shown fails). */
	static void write(File file) throws Exception {
		java.util.concurrent.atomic.AtomicReference<Boolean> written = new java.util.concurrent.atomic.AtomicReference<>();
		// createReport is queued because it may show a modal dialog. written stays null until it
		// returns.
		ProgramFixture.later(() -> written.set(ReportBuilder.createReport(file)));
		// The wait also stops when an Error dialog shows. written is then still null, so the
		// report counts as not written.
		ProgramFixture.waitUntil(() -> written.get() != null || showing("Error"), 120000);
		if (!Boolean.TRUE.equals(written.get())) {
			throw new AssertionError("the report was not written");
		}
	}

	static boolean showing(String title) {
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			if (window instanceof java.awt.Dialog && window.isShowing() && title.equals(((java.awt.Dialog) window).getTitle())) {
				return true;
			}
		}
		return false;
	}

	static ReportPdf read(File file) throws Exception {
		return new ReportPdf(file);
	}

	String text() {
		return String.join("\n", pages);
	}

	/** The text without line breaks and spaces, for words iText splits (the rotated DRAFT ONLY mark). */
	String squeezed() {
		return text().replaceAll("\\s", "");
	}

	/** The first page (from 0) whose text holds the given text, or -1. */
	int pageOf(String text) {
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	float sizeOf(String text) {
		// Searched in the characters with blanks removed, so "No defects" is found as "Nodefects".
		// The first occurrence wins.
		return sizes.get(index(text));
	}

	Color colorOf(String text) {
		return colors.get(index(text));
	}

	/** How far the text's line stands below the line above it (baselines, in points). */
	float gapAbove(String text) {
		int index = index(text);
		int above = index;
		// Steps back to the nearest character whose baseline is at least 0.5 pt higher (y grows
		// downward). For example, 300 against 276 gives 24. The result is 0 when no earlier line
		// exists.
		while (above > 0 && baselines.get(above) > baselines.get(index) - 0.5f) {
			above--;
		}
		return baselines.get(index) - baselines.get(above);
	}

	private int index(String text) {
		int index = chars.indexOf(text.replaceAll("\\s", ""));
		if (index < 0) {
			throw new AssertionError("not in the report: " + text);
		}
		return index;
	}

	// ---- the user's steps ----

	/** Opens a Settings menu item's dialog, lets the test change it (on the event thread), and closes it with OK. */
	static void settings(String item, String title, java.util.function.Consumer<java.awt.Dialog> change) throws Exception {
		JMenuItem menuItem = ProgramFixture.menuItem("Settings", item);
		// The menu item is queued because the dialog is modal. The dialog is then found by its
		// title.
		ProgramFixture.later(menuItem::doClick);
		java.awt.Dialog dialog = ProgramFixture.waitForDialog(title);
		// Assertion errors thrown by the change reach the test through onEdt.
		ProgramFixture.onEdt(() -> change.accept(dialog));
		ProgramFixture.click(dialog, "OK");
		ProgramFixture.waitUntil(() -> !dialog.isShowing(), 10000);
	}

	/** The focus leaves the component (where editors keep what was written). */
	static void leave(java.awt.Component component) {
		for (java.awt.event.FocusListener listener : component.getFocusListeners()) {
			// The listeners are called directly, so this works even when the window has no focus.
			listener.focusLost(new java.awt.event.FocusEvent(component, java.awt.event.FocusEvent.FOCUS_LOST));
		}
	}

	/** Selects a comment of the item's first comment panel and presses the minor (black) or major (red) button. */
	static DamagePanel pick(PanelTabbedPane section, int item, int comment, boolean major) throws Exception {
		DamagePanel panel = ProgramFixture.onEdt(() -> section.getPanel(item).getDamagePanel(0));
		SectionsJobsTest.takesAClick(panel.damageStatusList);
		return ProgramFixture.onEdt(() -> {
			panel.damageStatusList.setSelectedIndex(comment);
			javax.swing.JComponent button = major ? panel.damageRedButton : panel.damageBlackButton;
			// Only a press is sent, at (2, 2) inside the button.
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, false));
			return panel;
		});
	}
}
