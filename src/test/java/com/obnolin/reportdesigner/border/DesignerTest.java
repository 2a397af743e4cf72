/*
 * Drives the cover designer dialog through the shared UI fixture and checks its export and import,
 * its save with the template, and the report's first page. openDesigner starts the program, opens
 * the dialog from its menu and waits for the preview to be laid out. addText and close wrap the
 * dialog's buttons and confirm questions. chosen calls the dialog's save or load method by
 * reflection on a given file. layers reduces the design's object list to "object@column,row"
 * strings, so two designs can be compared with equals. Each test opens its own dialog and closes
 * it again, and the class rule from keepsData wraps the whole class.
 */
package com.obnolin.reportdesigner.border;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.obnolin.reportdesigner.objects.Box;
import com.obnolin.reportdesigner.objects.DesignerObjects;
import com.obnolin.reportdesigner.objects.FreeText;

import obnolin.MainFrame;
import obnolin.ReportTest;

/** The cover designer (Settings ▸ Cover Designer), its layout files, the template and the report's cover. */
public class DesignerTest {

	/**
	 * A ClassRule runs once around all tests of the class, not around each test.
	 */
	@ClassRule
	public static final TestRule keptData = keepsData();

	/** Opens the designer from its menu item and waits until its page preview has its size. */
	static TemplateDesignerDialog openDesigner() throws Exception {
		start();
		later(menuItem("Settings", "Cover Designer")::doClick);
		TemplateDesignerDialog designer = (TemplateDesignerDialog) waitForDialog("Cover Designer");
		// The wait needs the preview to have a width and the design's inspector-name text to
		// report that same canvas width, so positions read afterwards match what is drawn. It
		// fails after 20000 ms.
		waitUntil(() -> designer.previewPanel.getWidth() > 0
				&& designer.design.getInspNameTxt().getCanvasWidth() == designer.previewPanel.getWidth(), 20000);
		return designer;
	}

	static void addText(TemplateDesignerDialog designer, String text) throws Exception {
		// The first JTextArea of the Enter Text dialog takes the text. The wait then expects a
		// FreeText at index 0, since new objects go to the front of the design's list.
		click(designer, "<html><center>Add/Edit<br>Text</center></html>");
		Dialog enter = waitForDialog("Enter Text");
		onEdt(() -> find(enter, JTextArea.class, a -> true).setText(text));
		click(enter, "OK");
		waitUntil(() -> designer.design.getObjectsList().get(0) instanceof FreeText, 5000);
	}

	static void close(TemplateDesignerDialog designer, String button, String question) throws Exception {
		// The button opens a confirm dialog titled by question. Answering Yes must hide the
		// designer within 5 seconds.
		click(designer, button);
		click(waitForDialog(question), "Yes");
		waitUntil(() -> !designer.isShowing(), 5000);
	}

	/** Export and import run a JavaFX file chooser first: the test hands the file over as the chooser does, then takes the step that follows. */
	static void chosen(TemplateDesignerDialog designer, String step, File file) throws Exception {
		// currentFile is set first, and the reflected call passes that field back in, so the step
		// works on the file the test chose.
		designer.setCurrentFile(file);
		// step must name a method of TemplateDesignerDialog declared with (File, boolean);
		// getDeclaredMethod throws NoSuchMethodException otherwise. setAccessible lets a
		// non-public method be called.
		Method method = TemplateDesignerDialog.class.getDeclaredMethod(step, File.class, boolean.class);
		method.setAccessible(true);
		onEdt(() -> method.invoke(designer, designer.currentFile, false));
		// After a load the preview and the canvas are pointed at the dialog's design field, so
		// they show the loaded objects. A save needs no such step.
		if (step.equals("loadDesign")) {
			onEdt(() -> {
				designer.previewPanel.setDesign(designer.design);
				designer.canvas.setDesignerBean(designer.design);
			});
		}
	}

	static List<String> layers(TemplateDesignerDialog designer) {
		List<String> layers = new ArrayList<>();
		for (Object o : designer.design.getObjectsList()) {
			DesignerObjects object = (DesignerObjects) o;
			// An object at column 10, row 20 gives "<toString>@10,20". The list keeps the design's
			// order, so equality checks kinds, positions and layering together.
			layers.add(object + "@" + object.getHorizontalPosition() + "," + object.getVerticalPosition());
		}
		return layers;
	}

	@Test
	public void textAndBoxMovedOnThePageExportAndImportIntoAFreshDesigner() throws Exception {
		TemplateDesignerDialog designer = openDesigner();
		addText(designer, "Exported cover text");
		click(designer, "<html><center>Add<br>Box</center></html>");
		waitUntil(() -> designer.design.getObjectsList().get(0) instanceof Box, 5000);
		Box box = (Box) designer.design.getObjectsList().get(0);
		int column = box.getHorizontalPosition(), row = box.getVerticalPosition();
		DesignCanvas page = designer.previewPanel;
		// (x, y) is the centre of the box in pixels. The drag ends a quarter of the page width to
		// the left and a quarter of the page height down.
		int x = box.getX() + box.getWidth() / 2, y = box.getY() + box.getHeight() / 2;
		onEdt(() -> {
			// Press, drag and release are dispatched in that order on the EDT, as a real drag
			// would arrive.
			page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
			page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_DRAGGED, 0, 0, x - page.getWidth() / 4, y + page.getHeight() / 4, 1, false));
			page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_RELEASED, 0, 0, x - page.getWidth() / 4, y + page.getHeight() / 4, 1, false));
		});
		// A box that was dragged must also be the selected entry of the dialog's object list.
		assertSame(box, onEdt(() -> find(designer, JList.class, l -> true).getSelectedValue()));
		// The test takes the page as 74 by 96 position units. A quarter of the width is 74/4 = 18
		// in integer division, so the box moves 18 left; a quarter of the height is 96/4 = 24, so
		// it moves 24 down. Each check allows 1 for rounding.
		assertEquals(column - 74 / 4, box.getHorizontalPosition(), 1);
		assertEquals(row + 96 / 4, box.getVerticalPosition(), 1);

		// a name typed without an extension is exported as a .hdzi file
		File layout = new File(System.getProperty("java.io.tmpdir"), "designer-test-" + System.nanoTime());
		chosen(designer, "saveDesign", layout);
		File exported = new File(layout.getPath() + ".hdzi");
		assertTrue(exported.exists());
		// Taken after the save, so it records exactly what was exported.
		List<String> expected = layers(designer);
		close(designer, "<html><center>Discard<br>Changes</center></html>", "Discard Changes");

		TemplateDesignerDialog fresh = openDesigner();
		// A fresh designer must start different from the export, or the import check below would
		// pass without doing anything.
		assertNotEquals(expected, layers(fresh));
		chosen(fresh, "loadDesign", exported);
		assertEquals(expected, layers(fresh));
		// The text sits at index 1, behind the box added after it, as in the exported order.
		assertEquals("Exported cover text", ((FreeText) fresh.design.getObjectsList().get(1)).getDisplayText());
		close(fresh, "<html><center>Discard<br>Changes</center></html>", "Discard Changes");
		exported.delete();
	}

	@Test
	public void designExportedWithTheCompanyNameOnTheCoverImportsWholeWithItOff() throws Exception {
		// The export is made with the company name on the cover. The import below runs with it
		// off, and must still bring the company object back.
		MainFrame.templateInfo.setPrintCompanyNameOnCover(true);
		TemplateDesignerDialog designer = openDesigner();
		File exported = new File(System.getProperty("java.io.tmpdir"), "designer-test-" + System.nanoTime() + ".hdzi");
		chosen(designer, "saveDesign", exported);
		List<String> expected = layers(designer);
		close(designer, "<html><center>Discard<br>Changes</center></html>", "Discard Changes");

		MainFrame.templateInfo.setPrintCompanyNameOnCover(false);
		try {
			TemplateDesignerDialog fresh = openDesigner();
			chosen(fresh, "loadDesign", exported);
			assertEquals(expected, layers(fresh));
			// The expected list must hold a company-name object, or the equality check would prove
			// nothing about it.
			assertTrue(expected.toString(), expected.toString().contains("Cover Company@"));
			close(fresh, "<html><center>Discard<br>Changes</center></html>", "Discard Changes");
		} finally {
			MainFrame.templateInfo.setPrintCompanyNameOnCover(true);
			exported.delete();
		}
	}

	@Test
	public void appliedDesignIsSavedWithTheTemplateAndOpensWithIt() throws Exception {
		TemplateDesignerDialog designer = openDesigner();
		addText(designer, "Kept with the template");
		// Apply Changes to Template puts the design into the open template. The Save Template
		// dialog below then writes it to DesignerTest.tpz.
		close(designer, "<html><center>Apply Changes<br>to Template</center></html>", "Apply Changes to Template");

		later(menuItem("File", "Save Template")::doClick);
		Dialog save = waitForDialog("Save Template");
		// The dialog may hold hidden text fields, so only a visible one takes the name.
		onEdt(() -> find(save, JTextField.class, f -> f.isVisible()).setText("DesignerTest.tpz"));
		click(save, "OK");
		waitUntil(() -> !save.isShowing(), 5000);
		// With coverDesign cleared, the reopened designer can only get the text from the template
		// file opened next.
		onEdt(() -> MainFrame.coverDesign = null);

		later(menuItem("File", "Open Template")::doClick);
		Dialog open = waitForDialog("Open Template");
		// The template is picked by its list entry, then OK opens it.
		onEdt(() -> find(open, JList.class, l -> true).setSelectedValue("DesignerTest.tpz", true));
		click(open, "OK");
		waitUntil(() -> !open.isShowing(), 5000);
		TemplateDesignerDialog reopened = openDesigner();
		assertEquals("Kept with the template", ((FreeText) reopened.design.getObjectsList().get(0)).getDisplayText());
		close(reopened, "<html><center>Discard<br>Changes</center></html>", "Discard Changes");
	}

	@Test
	public void reportCoverIsTheDesignedOneWhenCustomCoversAreOn() throws Exception {
		TemplateDesignerDialog designer = openDesigner();
		addText(designer, "Designed cover for the report");
		// The checkbox is found by a label containing "custom cover". doClick toggles it, so it is
		// clicked only when not yet selected.
		JCheckBox custom = onEdt(() -> find(designer, JCheckBox.class, b -> b.getText().contains("custom cover")));
		if (!custom.isSelected()) {
			onEdt(() -> custom.doClick());
		}
		close(designer, "<html><center>Apply Changes<br>to Template</center></html>", "Apply Changes to Template");
		assertTrue(MainFrame.templateInfo.isUseNewCoverPageDesigner());

		// PDFBox reads the report, and setEndPage(1) limits extraction to page 1, so the designed
		// text must be on the cover page itself.
		try (PDDocument pdf = PDDocument.load(ReportTest.showReport())) {
			PDFTextStripper text = new PDFTextStripper();
			text.setEndPage(1);
			assertTrue(text.getText(pdf).contains("Designed cover for the report"));
		}
	}
}
