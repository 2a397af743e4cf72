/*
 * Drives the photo pages of the running program: adding a file to a slot, shrinking it and turning
 * it upright, linking it to an item, captioning, jumping to the item, removing, the photo editor,
 * batch add from a folder, clearing every photo, refusing a non-image, and the photo a picked
 * comment brings along. The static helpers make test images and act as the user or the file
 * choosers would, and other photo, camera and ISN tests reuse them. Before each test the program
 * is started with all photos cleared and the first photo page selected, since the photo lists are
 * static.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

/** Photo pages, adding from a file, linking, caption, jump, remove, editing, batch add, clear all, comment photos. */
public class PhotoPagesTest {

	static final File DIR = new File("photo-inputs");

	/** A small picture, left half red and right half black, as a file of the type its name gives. */
	static File image(File dir, String name, int w, int h) throws Exception {
		// A new TYPE_INT_RGB image starts all black, so only the left half is painted; an odd
		// width leaves the extra column black.
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, w / 2, h);
		g.dispose();
		dir.mkdirs();
		File f = new File(dir, name);
		// The format name is the text after the last dot, so the file type follows the name.
		ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), f);
		return f;
	}

	/** A JPEG whose EXIF says "rotate 90° clockwise to show" (orientation 6). */
	static File turnedJpeg(int w, int h) throws Exception {
		byte[] jpeg = Files.readAllBytes(image(DIR, "turned-src.jpg", w, h).toPath());
		byte[] app1 = { (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1,
				1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0 };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The EXIF block goes in after the first two bytes, the JPEG start marker, ahead of every
		// other segment.
		out.write(jpeg, 0, 2);
		out.write(app1);
		out.write(jpeg, 2, jpeg.length - 2);
		File f = new File(DIR, "turned.jpg");
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	static PhotoPage page(int i) throws Exception {
		return onEdt(() -> PhotoPage.getPhotoPage(i));
	}

	/** What AddPhotoListener does once the file chooser has handed over the file. */
	static void addPhoto(PhotoEditorPanel slot, File file) throws Exception {
		// Runs on the event thread and returns once showPhoto has finished, so the slot is filled
		// when this returns.
		onEdt(() -> slot.showPhoto(file));
	}

	static void showPhotoPages() throws Exception {
		later(menuItem("Photos", "Add/Review Photos")::doClick);
		// The photo pages' tabbed pane showing is the sign the menu action has run.
		waitUntil(() -> MainFrame.glossaryData.isShowing(), 10000);
	}

	/** Picks an area, then an item, in a slot's combo boxes the way the user does. */
	static void link(PhotoEditorPanel slot, String area, String item) throws Exception {
		onEdt(() -> {
			// The area is chosen with its popup open, as a user would; the item box's popup
			// opening is the sign its list now holds the area's items.
			slot.itemAreaBox.showPopup();
			slot.itemAreaBox.setSelectedItem(area);
			slot.itemAreaBox.hidePopup();
		});
		waitUntil(() -> slot.itemNameBox.isPopupVisible(), 5000);
		onEdt(() -> {
			// No break: if two items share the text the last is selected, and if none matches the
			// selection stays as it was.
			for (int i = 0; i < slot.itemNameBox.getItemCount(); i++) {
				if (item.equals(slot.itemNameBox.getItemAt(i).toString())) {
					slot.itemNameBox.setSelectedIndex(i);
				}
			}
			slot.itemNameBox.hidePopup();
		});
	}

	static void caption(PhotoEditorPanel slot, String text) throws Exception {
		onEdt(() -> {
			JTextComponent editor = (JTextComponent) slot.captionBox.getEditor().getEditorComponent();
			editor.setText(text);
			// setText fires no key event, so a key release is sent for the caption box to take the
			// text.
			editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
	}

	/** Starts Photos ▸ Batch Add Photos after the folder chooser, answers the options and waits for the photos. */
	static void batchAdd(File folder, boolean skipCover, int expectedPhotos) throws Exception {
		// Sets the folder the chooser would return; the import starts later because the options
		// dialog is modal.
		PhotoPage.setImportDir(folder);
		later(PhotoPage::importFolder);
		Dialog options = waitForDialog("Batch Add Photos");
		if (skipCover) {
			click(options, "Skip the cover photo slot");
		}
		click(options, "OK");
		// Done once the expected number of photos exists and the importing flag is down.
		waitUntil(() -> PhotoPage.existingPhotos.size() == expectedPhotos && !PhotoPage.importing, 60000);
	}

	@Before
	public void startWithNoPhotos() throws Exception {
		start();
		onEdt(() -> PhotoPage.clearAllPhotos(false));
		showPhotoPages();
		onEdt(() -> MainFrame.glossaryData.setSelectedIndex(0));
	}

	@Test
	public void photoPagesTakePhotosShrunkAndUpright() throws Exception {
		assertEquals("Add Page", onEdt(() -> MainFrame.glossaryData.getTitleAt(MainFrame.glossaryData.getTabCount() - 1)));
		assertEquals("Photos 1", MainFrame.glossaryData.getTitleAt(0));
		PhotoPage page = page(0);
		addPhoto(page.slot2, image(DIR, "wide.jpg", 900, 600));
		// Stored 60x40 but marked to be turned, so it should come out 40x60.
		addPhoto(page.slot3, turnedJpeg(60, 40));

		// shrunk to the template's photo quality (350x400) and kept in the working folder
		assertEquals(new File(Main.tempDirectory).getCanonicalFile(), page.slot2.photoFile.getParentFile().getCanonicalFile());
		BufferedImage shrunk = ImageIO.read(page.slot2.photoFile);
		assertEquals(350, shrunk.getWidth());
		// 900x600 scaled to width 350 gives 600*350/900 = 233.3, truncated to 233, which fits
		// under the height of 400.
		assertEquals(233, shrunk.getHeight());
		// turned upright by its EXIF orientation: red half now on top
		BufferedImage upright = ImageIO.read(page.slot3.photoFile);
		assertEquals(40, upright.getWidth());
		assertEquals(60, upright.getHeight());
		// Sampled well inside the top half, away from the colour border that JPEG blurs.
		assertTrue(new Color(upright.getRGB(20, 5)).getRed() > 200);
		assertEquals(2, PhotoEditorPanel.photoInfoList.size());
		assertTrue(page.slot2.editButton.isEnabled() && page.slot2.removeButton.isEnabled());

		// a click on the photo shows it enlarged, the next click hides it
		JComponent photo = page.slot2.photoDisplayPanel;
		MouseEvent click = new MouseEvent(photo, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1);
		onEdt(() -> photo.dispatchEvent(click));
		assertTrue(PhotoEditorPanel.blockerWindow.isShowing());
		assertEquals(350, PhotoEditorPanel.blockerWindow.getWidth());
		onEdt(() -> photo.dispatchEvent(click));
		assertFalse(PhotoEditorPanel.blockerWindow.isShowing());
	}

	@Test
	public void photoIsLinkedCaptionedFlaggedJumpsToItsItemAndIsRemoved() throws Exception {
		PhotoEditorPanel slot = page(0).slot2;
		addPhoto(slot, image(DIR, "roof.png", 120, 80));
		link(slot, "Roof", "Roof Condition");
		caption(slot, "Cracked shingles");
		onEdt(() -> {
			slot.printAtEndBox.doClick();
			slot.summaryBox.doClick();
		});
		PhotoInfo info = slot.photoInfo;
		assertEquals("Roof", info.getAreaName());
		assertEquals("Roof Condition", info.getItemName());
		// The photo's id is the id of the item panel it is linked to.
		DamagePanel item = DamagePanel.getDamagePanelWithID(info.getId());
		assertEquals("Roof Condition", item.getDamageName());
		assertEquals("Cracked shingles", info.getPhotoDescription());
		assertTrue(info.getPrintPhotoAtEndOfReport() && info.getPrintInSummary());
		assertEquals(1, PhotoEditorPanel.getSummaryPhotosForPanel(info.getId()).size());
		// Marked to print at the end, the photo is not among those printed with the item.
		assertEquals(0, PhotoEditorPanel.getPhotosForPanelNotAtEnd(info.getId()).size());

		// ">" opens the item's section at the tab that holds the item
		later(slot.menuButton::doClick);
		waitUntil(() -> item.isShowing(), 10000);

		// The jump left the item's section showing, so the photo pages are brought back before
		// Remove is clicked.
		showPhotoPages();
		File file = slot.photoFile;
		click(slot, "Remove");
		click(waitForDialog("Delete Photo"), "Yes");
		waitUntil(() -> slot.photoFile == null, 5000);
		// Removing also deletes the photo's file.
		assertFalse(file.exists());
		assertTrue(PhotoEditorPanel.photoInfoList.isEmpty());
		assertFalse(slot.removeButton.isEnabled());
	}

	@Test
	public void editorCropsRotatesUndoesWritesAndSavesIntoThePhoto() throws Exception {
		PhotoEditorPanel slot = page(0).slot1;
		addPhoto(slot, image(DIR, "edit.jpg", 300, 200));
		File file = slot.photoFile;
		click(slot, "Edit");
		ImageEditDialog editor = (ImageEditDialog) waitForDialog("Edit Photo");
		onEdt(() -> {
			// The canvas is entered before its clicks, as a real mouse would; the two clicks are
			// opposite corners of the crop, 10,10 to 210,110, giving 200x100.
			editor.cropButton.doClick();
			JComponent canvas = editor.imageCanvas.label;
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 210, 110, 1, false, MouseEvent.BUTTON1));
			editor.rotateClockwiseButton.doClick();
			// Rotating then undoing leaves only the crop, checked as 200x100 below; redo brings
			// the turn back.
			editor.undoButton.doClick();
		});
		assertEquals(200, editor.width);
		assertEquals(100, editor.height);
		onEdt(() -> editor.redoButton.doClick());
		// text written where the canvas is clicked
		click(editor, "Add Text");
		TextEditDialog text = (TextEditDialog) waitForDialog("Add Text");
		onEdt(() -> text.editorPane.setText("Crack"));
		click(text, "OK");
		waitUntil(() -> !text.isShowing(), 5000);
		// The undo position before the text is placed; placing it must add exactly one step.
		int edits = editor.undoIndex;
		onEdt(() -> {
			JComponent canvas = editor.imageCanvas.label;
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 20, 150, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(edits + 1, editor.undoIndex);
		click(editor, "Save and Exit");
		waitUntil(() -> !editor.isShowing(), 5000);

		// cropped to 200x100 (140 red, 60 black), turned clockwise: red on top
		BufferedImage saved = ImageIO.read(file);
		assertEquals(100, saved.getWidth());
		assertEquals(200, saved.getHeight());
		// Red is sampled near the top and black near the bottom of the turned 100x200 result.
		assertTrue(new Color(saved.getRGB(50, 20)).getRed() > 200);
		assertTrue(new Color(saved.getRGB(50, 190)).getRed() < 50);
	}

	@Test
	public void batchAddFillsEmptySlotsWithAFoldersImages() throws Exception {
		File folder = new File(DIR, "three");
		for (String name : new String[] { "a.jpg", "b.png", "c.gif" }) {
			// Three images in three formats plus a text file that batch add must pass over, hence
			// 3 expected photos.
			image(folder, name, 64, 48);
		}
		Files.write(new File(folder, "notes.txt").toPath(), "not a photo".getBytes());
		// With the cover slot skipped, slot1 stays empty and the photos fill slots 2 to 4.
		batchAdd(folder, true, 3);
		PhotoPage page = page(0);
		assertNull(page.slot1.photoFile);
		for (PhotoEditorPanel slot : new PhotoEditorPanel[] { page.slot2, page.slot3, page.slot4 }) {
			assertNotNull(slot.photoFile);
			assertTrue(slot.photoFile.exists());
		}
		assertEquals(3, PhotoEditorPanel.photoInfoList.size());
	}

	@Test
	public void moreImagesThanSlotsAddAPage() throws Exception {
		File folder = new File(DIR, "many");
		for (int i = 0; i < 41; i++) {
			image(folder, String.format("p%02d.png", i), 8, 8);
		}
		// With four slots a page, 40 photos fill pages 1 to 10 and the 41st goes to slot1 of
		// Photos 11; the twelfth tab is Add Page.
		batchAdd(folder, false, 41);
		assertEquals(12, onEdt(() -> MainFrame.glossaryData.getTabCount()).intValue());
		assertEquals("Photos 11", MainFrame.glossaryData.getTitleAt(10));
		assertNotNull(page(10).slot1.photoFile);
		assertNull(page(10).slot2.photoFile);
	}

	@Test
	public void clearAllRemovesEveryPhoto() throws Exception {
		PhotoPage first = page(0), second = page(1);
		addPhoto(first.slot1, image(DIR, "one.jpg", 40, 30));
		addPhoto(second.slot4, image(DIR, "two.jpg", 40, 30));
		File one = first.slot1.photoFile;
		later(menuItem("Photos", "Clear All Photos")::doClick);
		click(waitForDialog("Clear All Photos"), "Yes");
		waitUntil(() -> PhotoEditorPanel.photoInfoList.isEmpty(), 5000);
		assertNull(first.slot1.photoFile);
		assertNull(second.slot4.photoFile);
		assertFalse(one.exists());
		assertTrue(PhotoPage.existingPhotos.isEmpty());
	}

	@Test
	public void fileThatIsNotAnImageIsRefused() throws Exception {
		// A .jpg name over plain text, so the refusal comes from the content.
		File text = new File(DIR, "letter.jpg");
		DIR.mkdirs();
		Files.write(text.toPath(), "Dear client".getBytes());
		PhotoEditorPanel slot = page(0).slot1;
		// Later, because the error message is modal.
		later(() -> slot.showPhoto(text));
		Dialog message = waitForDialog("Invalid or Corrupt Image");
		click(message, "OK");
		waitUntil(() -> !message.isShowing(), 5000);
		// Run on the event thread after the message closes, so the slot's state is settled before
		// it is read.
		onEdt(() -> slot.revalidate());
		assertNull(slot.photoFile);
		assertTrue(PhotoEditorPanel.photoInfoList.isEmpty());
	}

	@Test
	public void pickedCommentWithAnImageLinkAddsItsPhotoBesideTheComments() throws Exception {
		// The picture goes in the photo library folder, where the comment's ImageLink is looked
		// up.
		image(HomeInspectorPanel.photoLibraryDir, "flashing.png", 80, 60);
		later(menuItem("Exterior", "Roof")::doClick);
		DamagePanel item = onEdt(() -> {
			for (DamagePanel p : DamagePanel.damagePanelList) {
				if (p.getDamageName().equals("Roof Condition")) {
					return p;
				}
			}
			return null;
		});
		waitUntil(() -> item.isShowing(), 10000);
		onEdt(() -> {
			// A comment carrying [[Caption]] and [[ImageLink]] markers is added to the list and
			// picked with the black button.
			item.damageStatusVector.add("Flashing is loose.[[Caption]]Loose flashing [[ImageLink]]flashing.png");
			item.damageStatusList.setListData(item.damageStatusVector);
			item.damageStatusList.setSelectedIndex(item.damageStatusVector.size() - 1);
			item.damageBlackButton.dispatchEvent(new MouseEvent(item.damageBlackButton, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
		});
		PhotoEditorPanel slot = page(0).slot1;
		assertNotNull(slot.photoFile);
		assertEquals("Roof", slot.photoInfo.getAreaName());
		assertEquals("Roof Condition", slot.photoInfo.getItemName());
		assertEquals(item.id, slot.photoInfo.getId());
		assertEquals("Loose flashing", slot.photoInfo.getCaption());
		String picked = (String) item.damageStatusBlackVector.lastElement();
		// Picking adds an [[ImageDeleteLink]] marker with the photo's autoAddId to the picked
		// comment.
		assertTrue(picked, picked.contains("[[ImageDeleteLink]]" + slot.photoInfo.autoAddId));

		// the item's photos beside its comments
		PhotoListPanel photos = onEdt(() -> find(item, PhotoListPanel.class, p -> true));
		assertEquals(1, photos.getComponentCount());
	}
}
