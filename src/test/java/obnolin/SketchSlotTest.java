/*
 * Works a photo slot's sketch pad through the SketchDriver helpers. One test draws, labels and
 * inserts a new sketch, checks that the slot's photo becomes n.png beside n.hlf in the temp
 * directory, and checks that Edit reopens the same three shapes. The other test takes each way out
 * that must leave the slot empty. closeDialogs runs after every test, so a dialog left open by a
 * failed test does not block the next one.
 */
package obnolin;

import static obnolin.ProgramFixture.click;
import static obnolin.ProgramFixture.onEdt;
import static obnolin.ProgramFixture.waitForDialog;
import static obnolin.layout.main.SketchDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import obnolin.layout.main.SketchDialog;

import org.junit.After;
import org.junit.Test;

/** "Add Sketch" on a photo slot; the inserted sketch is the slot's picture (n.png beside n.hlf) and "Edit" reopens it. */
public class SketchSlotTest {

	@After
	public void closeWhatIsLeftOpen() throws Exception {
		// Runs even when a test fails midway.
		closeDialogs();
	}

	@Test
	public void insertedSketchIsTheSlotsPictureAndEditReopensIt() throws Exception {
		PhotoEditorPanel slot = photos().slot2;
		SketchDialog d = newSketch(slot);
		draw(d, "Rectangle", 100, 100, 400, 300);
		draw(d, "Bi-Directional Arrow", 100, 330, 400, 330);
		label(d, "Kitchen", 200, 200);
		insert(d, false);

		File hlf = new File(Main.tempDirectory, slot.fileNum + ".hlf");
		assertEquals(new File(Main.tempDirectory, slot.fileNum + ".png").getPath(), slot.photoFile.getPath());
		assertTrue(hlf.isFile());
		BufferedImage picture = ImageIO.read(slot.photoFile);
		// The picture is 800x400, and the rectangle from (100,100) to (400,300) lies inside it.
		assertEquals(800, picture.getWidth());
		assertEquals(400, picture.getHeight());
		// (100,200) lies on the rectangle's left edge and so is black; (300,150) lies inside it
		// and is white.
		assertEquals(Color.BLACK.getRGB(), picture.getRGB(100, 200));
		assertEquals(Color.WHITE.getRGB(), picture.getRGB(300, 150));
		assertTrue(onEdt(() -> slot.photoDisplayPanel.isShowing() && slot.editButton.isEnabled() && slot.hasHlf));

		click(slot, "Edit");
		SketchDialog edit = (SketchDialog) waitForDialog("SketchPad");
		// describe turns each shape into a string that starts with its type and corner points; the
		// Bi-Directional Arrow tool is stored as LengthArrowBoth.
		List<String> shapes = describe(shapes(edit));
		assertEquals(3, shapes.size());
		assertTrue(shapes.get(0).startsWith("Rectangle 100,100 400,300 "));
		assertTrue(shapes.get(1).startsWith("LengthArrowBoth 100,330 400,330 "));
		assertTrue(shapes.get(2).startsWith("Text 200,200 'Kitchen'"));
		draw(edit, "Rectangle", 500, 100, 600, 200);
		insert(edit, true);
		picture = ImageIO.read(slot.photoFile);
		// (500,150) lies on the left edge of the rectangle added while editing, which proves the
		// re-insert rewrote n.png.
		assertEquals(Color.BLACK.getRGB(), picture.getRGB(500, 150));
		assertEquals(Color.LIGHT_GRAY.getRGB(), picture.getRGB(310, 150));

		// A slot that already holds a sketch answers Add Sketch with the "Hold on!" dialog.
		click(slot, "Add Sketch");
		click(waitForDialog("Hold on!"), "OK");
	}

	/** Cancelling or closing the new layout, or leaving the pad without saving, leaves the slot empty. */
	@Test
	public void slotStaysEmptyWhenTheSketchIsCancelledOrLeftUnsaved() throws Exception {
		PhotoEditorPanel slot = photos().slot1;
		// There are three ways out: Cancel on the new layout, closing that dialog from its window,
		// and leaving the pad unsaved.
		click(addSketch(slot), "Cancel");
		Dialog closed = addSketch(slot);
		// WINDOW_CLOSING acts like the title bar's close button. The program may clear the slot
		// later, so the next line waits up to 10 seconds.
		onEdt(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
		ProgramFixture.waitUntil(() -> slot.photoFile == null && !closed.isShowing(), 10000);
		SketchDialog d = newSketch(slot);
		draw(d, "Oval", 100, 100, 300, 200);
		exit(d);
		assertNull(slot.photoFile);
		// No n.png may be left behind after leaving the pad unsaved.
		assertFalse(new File(Main.tempDirectory, slot.fileNum + ".png").exists());
	}
}
