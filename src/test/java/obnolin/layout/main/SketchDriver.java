package obnolin.layout.main;

import static obnolin.ProgramFixture.click;
import static obnolin.ProgramFixture.find;
import static obnolin.ProgramFixture.later;
import static obnolin.ProgramFixture.onEdt;
import static obnolin.ProgramFixture.waitForDialog;
import static obnolin.ProgramFixture.waitUntil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import obnolin.MainFrame;
import obnolin.PhotoPage;
import obnolin.ProgramFixture;
import obnolin.layout.shapes.Shapes;
import obnolin.layout.shapes.Text;

/** Drives the sketch pad as a user does: opened from a photo slot, drawn on with the mouse, closed by its buttons. */
public final class SketchDriver {

	private SketchDriver() {
	}

	/** Starts the program and shows Photos ▸ Add/Review Photos; the first photo page. */
	public static PhotoPage photos() throws Exception {
		ProgramFixture.start();
		later(ProgramFixture.menuItem("Photos", "Add/Review Photos")::doClick);
		// Add/Review Photos counts as done once glossaryData shows.
		waitUntil(() -> MainFrame.glossaryData.isShowing(), 10000);
		return onEdt(() -> PhotoPage.getPhotoPage(0));
	}

	/** "Add Sketch" on the slot: the New Layout dialog. */
	public static Dialog addSketch(Container slot) throws Exception {
		click(slot, "Add Sketch");
		return waitForDialog("New Layout");
	}

	/** Fills the New Layout dialog (page size button, height feet/inches, width feet/inches) and presses OK. */
	public static void layout(Dialog newLayout, String page, String hFeet, String hInches, String wFeet, String wInches) throws Exception {
		// Read before the values are set; 611 to 614 rely on this order: height feet, height
		// inches, width feet, width inches.
		List<JTextField> f = fields(newLayout);
		onEdt(() -> {
			// The page size button is matched by how its text begins, e.g. "Half" or "Full".
			find(newLayout, AbstractButton.class, b -> b.getText().startsWith(page)).setSelected(true);
			f.get(0).setText(hFeet);
			f.get(1).setText(hInches);
			f.get(2).setText(wFeet);
			f.get(3).setText(wInches);
		});
		click(newLayout, "OK");
	}

	/** A new sketch in the slot: 10 ft high, 20 ft wide on a half page (800x400, 0.025 ft a pixel). */
	public static SketchDialog newSketch(Container slot) throws Exception {
		// 20 ft over 800 pixels, and 10 ft over 400, are 0.025 ft a pixel.
		layout(addSketch(slot), "Half", "10", "", "20", "");
		click(waitForDialog("Scaling information"), "OK");
		return (SketchDialog) waitForDialog("SketchPad");
	}

	public static CanvasPanel canvas(SketchDialog d) throws Exception {
		return onEdt(() -> d.sketchPanel);
	}

	/** Presses a tool of the toolbar (by its tooltip). */
	public static void tool(SketchDialog d, String tip) throws Exception {
		AbstractButton b = onEdt(() -> find(d, AbstractButton.class, x -> tip.equals(x.getToolTipText())));
		// The cast picks onEdt's Runnable form, as doClick returns nothing.
		onEdt((Runnable) b::doClick);
	}

	public static void press(AbstractButton b) throws Exception {
		onEdt((Runnable) b::doClick);
	}

	static void mouse(Component c, int id, int x, int y, int modifiers) throws Exception {
		// Events go to the component on the EDT, so the real mouse plays no part; one click, left
		// button.
		onEdt((Runnable) () -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	public static void move(SketchDialog d, int x, int y) throws Exception {
		mouse(canvas(d), MouseEvent.MOUSE_MOVED, x, y, 0);
	}

	public static void tap(SketchDialog d, int x, int y) throws Exception {
		CanvasPanel c = canvas(d);
		// Only the press carries the button mask; release and click come with the button up.
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1_DOWN_MASK);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, 0);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y, 0);
	}

	public static void drag(SketchDialog d, int x1, int y1, int x2, int y2) throws Exception {
		CanvasPanel c = canvas(d);
		// Moved, pressed and dragged on the start point first, then dragged to the end, as a real
		// mouse reports.
		mouse(c, MouseEvent.MOUSE_MOVED, x1, y1, 0);
		mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1_DOWN_MASK);
		mouse(c, MouseEvent.MOUSE_DRAGGED, x1, y1, MouseEvent.BUTTON1_DOWN_MASK);
		mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1_DOWN_MASK);
		mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, 0);
	}

	/** Draws a shape with the tool (null: the one chosen): click at the start, move to the end, click. */
	public static void draw(SketchDialog d, String tool, int x1, int y1, int x2, int y2) throws Exception {
		if (tool != null) {
			tool(d, tool);
		}
		// Shapes are drawn by two clicks with a move between, not by a drag.
		tap(d, x1, y1);
		move(d, x2, y2);
		tap(d, x2, y2);
	}

	/** Writes a label with the Text tool. */
	public static void label(SketchDialog d, String text, int x, int y) throws Exception {
		tool(d, "Text");
		tap(d, x, y);
		// The text goes into the editor directly; the tap 200 pixels to the right ends the
		// editing.
		onEdt(() -> ((Text) d.sketchPanel.textEditor).setText(text));
		tap(d, x + 200, y);
	}

	/** Selects the shape under the point with the Edit tool. */
	public static void select(SketchDialog d, int x, int y) throws Exception {
		tool(d, "Edit");
		// The pointer is moved there first, so the tap lands on the shape under it.
		move(d, x, y);
		tap(d, x, y);
	}

	/** "Insert Sketch in Report", answering whether the grid goes into the picture; waits until the pad has closed. */
	public static void insert(SketchDialog d, boolean grid) throws Exception {
		// through later(), as the button opens a modal dialog that would block onEdt.
		later(d.insertButton::doClick);
		click(waitForDialog("Grid On/Off"), grid ? "Yes" : "No");
		waitUntil(() -> !d.isShowing(), 10000);
	}

	/** "Exit Without Save", answering No to saving. */
	public static void exit(SketchDialog d) throws Exception {
		later(d.exitButton::doClick);
		click(waitForDialog("Select an Option"), "No");
		waitUntil(() -> !d.isShowing(), 10000);
	}

	/** Chooses the file in the file chooser dialog with the title. */
	public static void choose(String title, File file) throws Exception {
		Dialog chooser = waitForDialog(title);
		onEdt(() -> {
			JFileChooser fc = find(chooser, JFileChooser.class, x -> true);
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
		waitUntil(() -> !chooser.isShowing(), 10000);
	}

	public static void export(SketchDialog d, File file) throws Exception {
		// The chooser is modal, so the click runs through later().
		later(d.exportButton::doClick);
		choose("Save", file);
		// The export counts as done once the file exists.
		waitUntil(file::isFile, 10000);
	}

	public static void importSketch(SketchDialog d, File file) throws Exception {
		later(d.importButton::doClick);
		// Does not wait for the result; callers check the drawing or the error dialog.
		choose("Open", file);
	}

	public static void undo(SketchDialog d) throws Exception {
		press(d.undoButton);
	}

	public static void redo(SketchDialog d) throws Exception {
		press(d.redoButton);
	}

	public static List<Shapes> shapes(SketchDialog d) throws Exception {
		// A copy taken on the EDT, so the list does not change under the caller.
		return onEdt(() -> new ArrayList<Shapes>((Vector<Shapes>) d.sketchPanel.getCanvas().getDrawing()));
	}

	/** Kind, corners, line width and dashes, colour, fill (and a text's words, font and colour) of each shape. */
	public static List<String> describe(List<Shapes> shapes) {
		List<String> out = new ArrayList<>();
		for (Shapes s : shapes) {
			// Coordinates are cut to whole pixels.
			String d = s.getClass().getSimpleName() + " " + (int) s.getX1() + "," + (int) s.getY1();
			if (s instanceof Text) {
				Text t = (Text) s;
				// The font style is Font's: 0 plain, 1 bold.
				d += " '" + t.getText() + "' " + t.getFont().getStyle() + "/" + t.getFont().getSize() + " " + argb(t.getColor());
			} else {
				// A shape with no line style gets no width or dashes.
				d += " " + (int) s.getX3() + "," + (int) s.getY3() + (s.getStyle() == null ? "" : " w" + s.getStyle().getLineWidth() + Arrays.toString(s.getStyle().getDashArray()))
						+ " " + argb(s.getColor()) + " fill" + s.getFillStyle() + " " + argb(s.getFillColor1()) + " " + argb(s.getFillColor2());
			}
			out.add(d);
		}
		return out;
	}

	static String argb(Color c) {
		// getRGB is ARGB, e.g. red at alpha 128 gives "80ff0000"; toHexString drops leading zeros.
		return c == null ? "-" : Integer.toHexString(c.getRGB());
	}

	/** Closes what a failed test left open (modal dialogs first), so that the next test starts from the main window. */
	public static void closeDialogs() throws Exception {
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing()) {
				// Each showing dialog is disposed on the EDT.
				onEdt((Runnable) w::dispose);
			}
		}
	}

	/** The text fields of a dialog, in order. */
	public static List<JTextField> fields(Container c) throws Exception {
		List<JTextField> out = new ArrayList<>();
		// add returns true, so the predicate is always false: no field is picked and each one met
		// is collected.
		onEdt(() -> find(c, JTextField.class, f -> !out.add(f)));
		return out;
	}
}
