/*
 * Puts three photos on the first photo page (a cover photo, one linked to Roof Condition with a
 * caption, one captioned and marked to print at the end) and checks they survive a save and reopen
 * of the .hzf and appear in the PDF report. Saving goes through setParentDirectory; reopening goes
 * through openInspection, which waits for the open to finish on both the Swing and JavaFX threads.
 */
package obnolin;

import static obnolin.PhotoPagesTest.*;
import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.zip.ZipFile;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** Photos kept in the inspection file and brought back, and printed in the report with their captions. */
public class PhotoInspectionTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/** File ▸ Open Inspection (InspectionFileTest.open), once it has finished. */
	static void openInspection(File hzf) throws Exception {
		InspectionFileTest.open(hzf);
		// The path set by open is emptied again once the open has taken it.
		waitUntil(() -> Main.openFilePath.isEmpty(), 10000);
		onFx(() -> {
			// OpenInspectionTask, on the JavaFX thread, has finished
		});
	}

	MainFrame frame;
	PhotoPage page;

	@Before
	public void coverPhotoLinkedPhotoAndPhotoAtTheEnd() throws Exception {
		frame = start();
		onEdt(() -> PhotoPage.clearAllPhotos(false));
		showPhotoPages();
		page = page(0);
		addPhoto(page.slot1, image(DIR, "front.jpg", 400, 300));
		addPhoto(page.slot2, image(DIR, "roof.png", 200, 100));
		link(page.slot2, "Roof", "Roof Condition");
		caption(page.slot2, "Cracked shingles");
		addPhoto(page.slot3, image(DIR, "yard.gif", 150, 100));
		caption(page.slot3, "Back yard");
		onEdt(() -> page.slot3.printAtEndBox.doClick());
	}

	@Test
	public void savedInspectionBringsBackItsPhotos() throws Exception {
		// Names and the id are kept now, since the reopened slots hold new objects to compare
		// against them.
		String front = page.slot1.photoFile.getName(), roof = page.slot2.photoFile.getName(), yard = page.slot3.photoFile.getName();
		int roofId = page.slot2.photoInfo.getId();
		File hzf = new File("photos-saved.hzf");
		// Deleted first so the zip checked below comes from this save alone.
		hzf.delete();
		onEdt(() -> frame.setParentDirectory(hzf));
		try (ZipFile zip = new ZipFile(hzf)) {
			assertNotNull(zip.getEntry("PhotoInfo.xml"));
			assertNotNull(zip.getEntry(front));
			assertNotNull(zip.getEntry(roof));
			assertNotNull(zip.getEntry(yard));
		}
		// Photos are cleared so whatever is found after the open comes from the file.
		onEdt(() -> PhotoPage.clearAllPhotos(false));

		openInspection(hzf);
		PhotoPage reopened = page(0);
		assertEquals(3, PhotoEditorPanel.photoInfoList.size());
		assertEquals(front, reopened.slot1.photoInfo.getFileName());
		assertTrue(reopened.slot1.photoFile.exists());
		assertEquals(yard, reopened.slot3.photoInfo.getFileName());
		assertTrue(reopened.slot3.photoInfo.getPrintPhotoAtEndOfReport());
		assertEquals("Back yard", reopened.slot3.photoInfo.getCaption());
		PhotoInfo info = reopened.slot2.photoInfo;
		assertEquals(roof, info.getFileName());
		assertEquals("Cracked shingles", info.getCaption());
		assertEquals("Roof Condition", info.getItemName());
		assertEquals(roofId, info.getId());
		assertEquals("Roof Condition", reopened.slot2.itemNameBox.getSelectedItem().toString());
		assertTrue(reopened.slot2.editButton.isEnabled());
		assertNull(reopened.slot4.photoFile);
	}

	@Test
	public void reportPrintsThePhotosWithTheirCaptions() throws Exception {
		for (String picture : new String[] { "CompanyLogo.png", "CompanyLogo.jpg", "InspectionSignature.png" }) {
			new File(MainFrame.appDirectory + "/Data/" + picture).delete(); // pictures that are not photos (put back after the class)
		}
		try (PDDocument pdf = PDDocument.load(ReportTest.showReport())) {
			PDFTextStripper stripper = new PDFTextStripper();
			boolean onCover = false, inSection = false, atEnd = false;
			// The stripper counts pages from 1 but getPage from 0; with |= any one matching page
			// sets a flag.
			for (int i = 1; i <= pdf.getNumberOfPages(); i++) {
				stripper.setStartPage(i);
				stripper.setEndPage(i);
				String text = stripper.getText(pdf);
				PDPage p = pdf.getPage(i - 1);
				int images = 0;
				// Counts only the image XObjects of this page; with the logo and signature
				// pictures gone, each is a photo.
				for (COSName name : p.getResources().getXObjectNames()) {
					images += p.getResources().isImageXObject(name) ? 1 : 0;
				}
				// The cover is the first page holding exactly one image.
				onCover |= i == 1 && images == 1;
				inSection |= text.contains("Roof Covering") && text.contains("Cracked shingles") && images == 1;
				atEnd |= text.contains("Back yard") && images == 1;
			}
			assertTrue("cover photo", onCover);
			assertTrue("linked photo in its section", inSection);
			assertTrue("photo printed at the end", atEnd);
		}
	}
}
