/*
 * Drives the signature pad with synthetic mouse events and checks each saved PNG by counting its
 * dark pixels. The client signature is followed into the temp directory, into a saved inspection
 * file and onto the report's last page; the inspector signature is followed into Data/ and then
 * removed. The two sign helpers chain: the dialog-level one opens the pad, the pad-level one draws
 * and presses OK, then the dialog-level one waits for the bordered view. assertSigned is also used
 * by SignatureCaptureProgramTest.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** The client's signature (per inspection) and the inspector's (for every inspection), drawn on the signature pad. */
public class SignatureTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/** Create Signature, draw, OK; waits for the new view of the signature (framed in blue). */
	static void sign(Dialog dialog, Class<? extends JComponent> view) throws Exception {
		click(dialog, "Create Signature");
		sign((SignatureDialog) waitForDialog("Create Signature"));
		// The new signature counts as shown once a component of the given view class has a
		// non-null border; waitUntil gives it 5 seconds.
		waitUntil(() -> find(dialog, view, c -> c.getBorder() != null) != null, 5000);
	}

	/** Draws a zigzag stroke across the signature pad, then OK. */
	static void sign(SignatureDialog pad) throws Exception {
		onEdt(() -> {
			// The events go straight to the pad's image label on the event thread, so no real
			// mouse or window focus is needed.
			JComponent c = pad.sketchPanel.imageLabel;
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 30, 1, false, MouseEvent.BUTTON1));
			for (int x = 40; x <= 220; x += 30) {
				// x takes the values 40, 70, …, 220 (seven drags), and x / 30 is 1 to 7, so y
				// alternates 30, 6, 30, 6, 30, 6, 30 and gives a zigzag.
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, 0, x, x / 30 % 2 == 0 ? 6 : 30, 0, false));
			}
			// The release ends the stroke on its last drag point; without it the pad may still
			// treat the stroke as open when OK is pressed.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 220, 30, 1, false, MouseEvent.BUTTON1));
		});
		click(pad, "OK");
	}

	/** The signature file holds the drawn stroke: dark pixels on white, within 240x36. */
	static void assertSigned(File file) throws Exception {
		BufferedImage image = ImageIO.read(file);
		// The stroke spans x 10–220 and y 6–30, so it fits the 240x36 limit the saved image must
		// keep.
		assertTrue(image.getWidth() <= 240 && image.getHeight() <= 36);
		int dark = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// A pixel counts as dark when its red channel is below 80, which black ink meets.
				dark += new Color(image.getRGB(x, y)).getRed() < 80 ? 1 : 0;
			}
		}
		// More than 200 dark pixels rules out an empty or nearly empty image. A white corner shows
		// the background is opaque white.
		assertTrue("stroke drawn: " + dark, dark > 200);
		assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0));
	}

	@Test
	public void clientSignatureDrawnIsKeptWithTheInspectionAndPrinted() throws Exception {
		MainFrame frame = start();
		JMenuItem item = onEdt(() -> find(frame.clientPopupMenu, JMenuItem.class, m -> "Client Signature".equals(m.getText())));
		later(item::doClick);
		Dialog dialog = waitForDialog("Client Signature");
		sign(dialog, SignaturePanel3.class);
		File signature = new File(Main.tempDirectory, "ClientInspectionSignature.png");
		assertSigned(signature);
		click(dialog, "OK");
		waitUntil(() -> !dialog.isShowing(), 5000);

		// kept in the inspection file and back when it is opened
		File hzf = new File("signed.hzf");
		hzf.delete();
		// The temp PNG is deleted before reopening, so its return proves the signature came back
		// from the inspection file.
		onEdt(() -> frame.setParentDirectory(hzf));
		signature.delete();
		PhotoInspectionTest.openInspection(hzf);
		assertSigned(signature);

		try (PDDocument pdf = PDDocument.load(ReportTest.showReport())) {
			PDFTextStripper stripper = new PDFTextStripper();
			// Text is taken from the last page only, and that page must also hold at least one
			// XObject, the drawn signature.
			stripper.setStartPage(pdf.getNumberOfPages());
			String lastPage = stripper.getText(pdf);
			PDPage page = pdf.getPage(pdf.getNumberOfPages() - 1);
			assertTrue(lastPage, lastPage.contains("Client Signature"));
			assertTrue(page.getResources().getXObjectNames().iterator().hasNext());
		}
	}

	@Test
	public void inspectorSignatureDrawnIsKeptForEveryInspectionAndRemoved() throws Exception {
		start();
		later(menuItem("Settings", "Inspector Signature")::doClick);
		Dialog dialog = waitForDialog("Inspector Signature");
		sign(dialog, LogoPanel2.class);
		File signature = new File(MainFrame.appDirectory, "Data/InspectionSignature.png");
		assertSigned(signature);
		// Remove Signature deletes the file under Data/.
		click(dialog, "Remove Signature");
		waitUntil(() -> !signature.exists(), 5000);
		click(dialog, "OK");
		waitUntil(() -> !dialog.isShowing(), 5000);
	}
}
