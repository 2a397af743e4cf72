/*
 * Tests the sketch pad opened from a photo slot, driven through SketchDriver with synthetic mouse
 * events on the canvas. Each test opens a new 10 by 20 ft half-page sketch and draws. It compares
 * shapes by describe(), which gives kind, corners, line width and dashes, ARGB colours and fill,
 * then leaves with Exit Without Save. The tests cover export and import of a .hlf, a corrupt
 * import, editing a selected shape, and undo and redo. Style values are set on the static
 * StylePanel and TextPanel fields before drawing, so they apply to the shapes drawn next.
 */
package obnolin.layout.main;

import static obnolin.ProgramFixture.click;
import static obnolin.ProgramFixture.closed;
import static obnolin.ProgramFixture.later;
import static obnolin.ProgramFixture.onEdt;
import static obnolin.ProgramFixture.waitForDialog;
import static obnolin.ProgramFixture.waitUntil;
import static obnolin.layout.main.SketchDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import obnolin.PhotoPage;
import obnolin.layout.shapes.Shapes;
import obnolin.layout.shapes.Text;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drawing in the sketch pad opened from a photo slot — shapes and styles kept in a .hlf, editing, undo/redo. */
public class SketchDrawingTest {

	/**
	 * Runs after every test, so a test that fails with a dialog open does not block the next one.
	 */
	@After
	public void closeWhatIsLeftOpen() throws Exception {
		closeDialogs();
	}

	/**
	 * A new folder for each test, removed after it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Shapes of different kinds drawn with their styles come back the same from an exported .hlf imported into a new sketch. */
	@Test
	public void exportedSketchImportsIntoANewSketchWithItsShapesAndStyles() throws Exception {
		PhotoPage page = photos();
		SketchDialog d = newSketch(page.slot1);
		onEdt(() -> {
			// Transparency 128 is 0x80, the alpha seen in the line colour 80ff0000.
			StylePanel.thicknessSpinner.setValue(4.0);
			StylePanel.styleSelector.setSelectedIndex(2);
			StylePanel.colorChooser.setColor(Color.RED);
			StylePanel.transparencySpinner.setValue(128);
		});
		// The fill dialog is modal, so it is opened later and found by its title.
		later(StylePanel.fillChooser::doClick);
		FillChooserDialog fill = (FillChooserDialog) waitForDialog("Choose Fill Color/Texture/Gradient");
		onEdt(() -> {
			// Fill style 3 shows as fill3; transparency 100 is 0x64, the alpha of the first fill
			// colour 64ff0000.
			fill.styleCombo.setSelectedIndex(3);
			fill.color1Combo.setSelectedIndex(5);
			fill.transparency1Spinner.setValue(100);
			fill.color2Combo.setSelectedIndex(7);
		});
		click(fill, "OK");
		draw(d, "Rectangle", 100, 100, 300, 200);
		draw(d, "Diamond Arrow", 100, 250, 400, 250);
		draw(d, "Quarter Circle", 500, 100, 560, 160);
		// Dash style 6, chosen after this press, appears in the Arrow line as [15.0, 5.0, 5.0,
		// 5.0, 5.0, 5.0].
		press(d.measurementButton);
		onEdt(() -> StylePanel.styleSelector.setSelectedIndex(6));
		draw(d, "Arrow", 500, 300, 700, 380);
		onEdt(() -> {
			// Size 20 bold in blue appears as 1/20 ff0000ff, since Font.BOLD is 1.
			TextPanel.sizeSpinner.setValue(20);
			TextPanel.boldBox.setSelected(true);
			TextPanel.colorChooser.setColor(Color.BLUE);
		});
		label(d, "Porch", 600, 200);
		File picture = folder.newFile("picture.png");
		// A 40x30 PNG; its width comes back as the icon width after import.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
		later(d.imageButton::doClick);
		choose("Select Image", picture);
		// A null tool keeps the image tool, so the picture is placed in the box from 700,40 to
		// 760,80.
		draw(d, null, 700, 40, 760, 80);
		List<String> drawn = describe(shapes(d));
		assertEquals(List.of("Rectangle 100,100 300,200 w4.0[5.0, 5.0] 80ff0000 fill3 64ff0000 ff0000ff",
				"LengthArrowDiamond 100,250 400,250 w4.0[5.0, 5.0] 80ff0000 fill3 64ff0000 ff0000ff",
				"QtrCircle 500,100 560,160 w4.0[5.0, 5.0] 80ff0000 fill3 64ff0000 ff0000ff",
				"ArrowSingle 500,300 700,380 w4.0[15.0, 5.0, 5.0, 5.0, 5.0, 5.0] 80ff0000 fill3 64ff0000 ff0000ff",
				"Text 600,200 'Porch' 1/20 ff0000ff",
				"ScalarImage 700,40 760,80 80ff0000 fill11 ff000000 ff000000"), drawn);

		File file = new File(folder.getRoot(), "porch.hlf");
		export(d, file);
		later(d.newButton::doClick);
		// The new layout is full page and 30 by 30 ft, unlike the exported sketch, and it must
		// start empty.
		layout(waitForDialog("New Layout"), "Full", "30", "", "30", "");
		click(waitForDialog("Scaling information"), "OK");
		assertEquals(0, shapes(d).size());
		importSketch(d, file);
		assertEquals(drawn, describe(shapes(d)));
		// 0.025 is the exported sketch's scale (20 ft over 800 px), so the import restores it over
		// the new layout's.
		assertEquals(0.025, onEdt(() -> d.sketchPanel.getCanvas().getScaleFactor()), 1e-9);
		// Index 5 is the ScalarImage, which still has the PNG's 40 px width.
		assertEquals(40, shapes(d).get(5).getImage().getIconWidth());
		exit(d);
	}

	/** Importing a file that is not a sketch shows an error and leaves the drawing, and the tools, as they were. */
	@Test
	public void importingAFileThatIsNotASketchKeepsTheDrawing() throws Exception {
		SketchDialog d = newSketch(photos().slot1);
		draw(d, "Rectangle", 100, 100, 300, 200);
		File bad = folder.newFile("bad.hlf");
		// Plain text saved with the .hlf extension.
		Files.writeString(bad.toPath(), "Kitchen: 12 by 14 ft, window on the north wall.");
		importSketch(d, bad);
		Dialog error = waitForDialog("Corrupt File");
		click(error, "OK");
		closed(error);
		// The drawing is unchanged, and the next draw shows the tools still work.
		assertEquals(List.of("Rectangle"), kinds(shapes(d)));
		draw(d, "Rectangle", 400, 100, 600, 200);
		assertEquals(List.of("Rectangle", "Rectangle"), kinds(shapes(d)));
		exit(d);
	}

	/** A selected shape is moved, resized, flipped, turned, scaled, restyled and deleted with the edit tools. */
	@Test
	public void selectedShapeIsMovedResizedFlippedTurnedScaledRestyledAndDeleted() throws Exception {
		SketchDialog d = newSketch(photos().slot1);
		draw(d, "Line with Length Marker", 100, 100, 300, 100);
		draw(d, "Rectangle", 400, 100, 600, 200);
		// The point is one pixel below the line at y 100, close enough to select it.
		select(d, 200, 101);
		// Dragging from inside the line moves all of it down 50 px.
		drag(d, 200, 101, 200, 151);
		assertEquals("Line 100,150 300,150", describe(shapes(d)).get(0).substring(0, 20));
		// Dragging from the end point at 300,150 moves only that end, so the line grows to 400.
		drag(d, 300, 150, 400, 150);
		assertEquals("Line 100,150 400,150", describe(shapes(d)).get(0).substring(0, 20));
		// Flipping horizontally swaps the two x ends.
		press(d.editPanel.flipHorizontalButton);
		assertEquals("Line 400,150 100,150", describe(shapes(d)).get(0).substring(0, 20));
		onEdt(() -> TransformPanel.angleSpinner.setValue(90));
		// Turned 90 degrees about its centre 250,150, the 300 px line runs from 250,300 to 250,0;
		// the shorter string needs 19 characters.
		assertEquals("Line 250,300 250,0 ", describe(shapes(d)).get(0).substring(0, 19));
		onEdt(() -> TransformPanel.scaleSlider.setValue(4));
		onEdt(() -> {
			StylePanel.thicknessSpinner.setValue(3.0);
			StylePanel.styleSelector.setSelectedIndex(1);
			StylePanel.colorChooser.setColor(Color.BLUE);
		});
		press(StylePanel.applyButton);
		// After the scale and Apply the line spans 250,75 to 250,225, half its length about the
		// same centre, in dash style 1 ([2.0, 2.0]), width 3, blue.
		assertEquals("Line 250,225 250,75 w3.0[2.0, 2.0] ff0000ff fill0 - -", describe(shapes(d)).get(0));
		press(d.editPanel.deleteButton);
		assertEquals(List.of("Rectangle"), kinds(shapes(d)));
		// a label goes from the pad and from the sketch, whether selected or still being typed
		label(d, "Hall", 100, 300);
		select(d, 105, 305);
		// A selected label is deleted.
		press(d.editPanel.deleteButton);
		tool(d, "Text");
		// A tap with the Text tool starts a new label whose editor stays open, so
		// Text.currentFocus is set.
		tap(d, 300, 300);
		waitUntil(() -> Text.currentFocus != null, 10000);
		press(d.editPanel.deleteButton);
		assertEquals(List.of("Rectangle"), kinds(shapes(d)));
		// No component is left on the canvas, so the open text editor went with the delete.
		assertEquals(0, (int) onEdt(() -> d.sketchPanel.getComponentCount()));
		exit(d);
	}

	/** Undo steps back through drawing, moving and deleting, and redo forward again, keeping the line styles. */
	@Test
	public void undoAndRedoStepThroughTheHistory() throws Exception {
		SketchDialog d = newSketch(photos().slot1);
		onEdt(() -> {
			StylePanel.thicknessSpinner.setValue(5.0);
			// Width 5 with dash style 4 shows as w5.0[15.0, 5.0] in the line's description.
			StylePanel.styleSelector.setSelectedIndex(4);
		});
		draw(d, "Line with Length Marker", 100, 100, 300, 100);
		List<String> line = describe(shapes(d));
		draw(d, "Square", 400, 100, 500, 200);
		List<String> drawn = describe(shapes(d));
		select(d, 400, 150);
		drag(d, 400, 150, 450, 150);
		List<String> moved = describe(shapes(d));
		// Deletes the selected square, which leaves the line only.
		press(d.editPanel.deleteButton);
		assertEquals(line, describe(shapes(d)));
		undo(d);
		assertEquals(moved, describe(shapes(d)));
		// The history is line, square, move and delete, so each undo steps one back and the fourth
		// leaves the pad empty.
		undo(d);
		assertEquals(drawn, describe(shapes(d)));
		undo(d);
		undo(d);
		assertEquals(List.of(), shapes(d));
		// Nothing is left to undo.
		assertFalse(d.undoButton.isEnabled());
		redo(d);
		assertEquals(line, describe(shapes(d)));
		assertEquals("Line 100,100 300,100 w5.0[15.0, 5.0] ff000000 fill0 - -", line.get(0));
		// The second and third redos bring the square back and then move it.
		redo(d);
		redo(d);
		assertEquals(moved, describe(shapes(d)));
		redo(d);
		// The last redo deletes the square again, and redo is then disabled.
		assertEquals(line, describe(shapes(d)));
		assertFalse(d.redoButton.isEnabled());
		exit(d);
	}

	/**
	 * Only the class name of each shape, for checks that ignore positions and styles.
	 */
	static List<String> kinds(List<Shapes> shapes) {
		List<String> out = new ArrayList<>();
		for (Shapes s : shapes) {
			out.add(s.getClass().getSimpleName());
		}
		return out;
	}
}
