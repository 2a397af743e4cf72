package obnolin.layout.main;

import static obnolin.ProgramFixture.click;
import static obnolin.ProgramFixture.message;
import static obnolin.ProgramFixture.onEdt;
import static obnolin.ProgramFixture.waitForDialog;
import static obnolin.layout.main.SketchDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.util.List;

import obnolin.layout.shapes.Canvas;
import obnolin.layout.util.LabelUtils;

import org.junit.After;
import org.junit.Test;

/** The sketch pad's rules: the length labels of measured shapes, snapping to the grid, the scale from the real size. */
public class SketchRulesTest {

	/**
	 * Runs after each test, passed or failed, so no dialog that one test leaves open is still
	 * showing in the next.
	 */
	@After
	public void closeWhatIsLeftOpen() throws Exception {
		closeDialogs();
	}

	/** With the measurement marker on, an arrow is labelled with its real length; off, the arrow and the line have none. */
	@Test
	public void measuredArrowIsLabelledWithItsRealLength() throws Exception {
		SketchDialog d = newSketch(photos().slot1);
		draw(d, "Bi-Directional Arrow", 100, 200, 400, 200);
		int[] measured = pixels(onEdt(() -> d.sketchPanel.renderToImage(false)));
		undo(d);
		// The button toggles the marker: off from here on, and back on at the second press.
		press(d.measurementButton);
		draw(d, "Bi-Directional Arrow", 100, 200, 400, 200);
		// Rendered before the lines are drawn, so it holds only the unlabelled arrow.
		BufferedImage plain = onEdt(() -> d.sketchPanel.renderToImage(false));
		draw(d, "Line with Length Marker", 100, 300, 200, 300);
		press(d.measurementButton);
		draw(d, "Line with Length Marker", 100, 350, 200, 350);
		// The measured arrow was undone. The line drawn with the marker off is LineWOMarker, and
		// the one drawn with it on is Line.
		assertEquals(List.of("ArrowBoth", "LineWOMarker", "Line"), kinds(d));
		// 300 pixels at 0.025 ft a pixel, written above the middle of the arrow as the measured arrow writes it
		Graphics2D g = plain.createGraphics();
		Font font = LabelUtils.getLabelFont(300);
		FontRenderContext frc = new FontRenderContext(g.getTransform(), true, true);
		TextLayout text = new TextLayout("7.50 ft", font, frc);
		g.setColor(Color.BLACK);
		// Starting from (100 + 400) / 2 = 250 and taking off half the text width centres the label
		// on the arrow.
		g.drawGlyphVector(font.createGlyphVector(frc, "7.50 ft"), 250 - (float) text.getBounds().getWidth() / 2, 200 - (float) text.getBounds().getHeight() / 2);
		// Compared pixel for pixel, so any change in the label's font, text or place fails.
		assertArrayEquals(measured, pixels(plain));
		exit(d);
	}

	/** Points snap to the nearest grid corner (also half-way between two), and stay where the mouse is with snapping off. */
	@Test
	public void pointsSnapToTheNearestGridCorner() throws Exception {
		SketchDialog d = newSketch(photos().slot1);
		draw(d, "Rectangle", 103, 98, 247, 152);
		// 105 lies half-way between 100 and 110, and it snaps down to 100.
		draw(d, "Rectangle", 312, 105, 447, 152);
		// Turns snapping off, so the third rectangle keeps the mouse coordinates as they are.
		press(d.gridButton);
		draw(d, "Rectangle", 503, 98, 647, 152);
		List<String> shapes = describe(shapes(d));
		assertTrue(shapes.get(0).startsWith("Rectangle 100,100 250,150 "));
		assertTrue(shapes.get(1).startsWith("Rectangle 310,100 450,150 "));
		assertTrue(shapes.get(2).startsWith("Rectangle 503,98 647,152 "));
		exit(d);
	}

	/** The scale is the real size over the page, rounded up to 1, 1.25, 2.5 or 5 times a power of ten; wrong sizes are refused. */
	@Test
	public void scaleComesFromTheRealSize() throws Exception {
		Dialog newLayout = addSketch(photos().slot1);
		layout(newLayout, "Half", "10", "12", "20", "");
		assertEquals("Invalid value for height (Inches)", message(waitForDialog("Error!")));
		click(waitForDialog("Error!"), "OK");
		assertTrue(newLayout.isShowing());
		layout(newLayout, "Full", "12", "", "30", "6");
		Dialog info = waitForDialog("Scaling information");
		// 30.5 ft over 800 pixels is 0.038125 ft a pixel, rounded up to 0.05. Then 800 × 0.05 = 40
		// ft, and 0.5 ft a grid is 10 pixels.
		assertEquals("1 grid = 0.5 Feet\n1 Feet = 2.0 grids\n\nCanvas size:\nWidth : 40.0 Feet\nHeight : 40.0 Feet", message(info));
		click(info, "OK");
		SketchDialog d = (SketchDialog) waitForDialog("SketchPad");
		Canvas canvas = onEdt(() -> d.sketchPanel.getCanvas());
		assertEquals(800, canvas.getWidth());
		assertEquals(800, canvas.getHeight());
		assertEquals(30.5, canvas.getRealWidth(), 1e-9);
		assertEquals(0.05, canvas.getScaleFactor(), 1e-12);
		exit(d);
	}

	static List<String> kinds(SketchDialog d) throws Exception {
		return SketchDrawingTest.kinds(shapes(d));
	}

	/**
	 * The scan size is the width, so the array holds every pixel, row after row.
	 */
	static int[] pixels(BufferedImage image) {
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
