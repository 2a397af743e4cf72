/*
 * Both entry points, chooseReportFile and showReport, go through the optional print options dialog
 * and then createReport, which runs writeReport and turns any exception into an error dialog.
 * writeReport builds the whole document twice with a fresh builder each time and drops the first
 * pass's output. build drives the add methods in page order on the shared document and writer.
 * Header colours reach the page events through static fields of ReportPageEvents, set by useColors
 * before each part. Pages that must end up in front, after the cover or before it, are written
 * last and moved into place by reorderPages just before the document closes.
 */
package obnolin;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obnolin.externaldocuments.ExternalDocuments;
import com.obnolin.hipreport.cloudservices.IRAForm;
import com.obnolin.media.PdfVideoCellEvent;
import com.obnolin.reportdesigner.border.CoverPageRenderer;
import com.sun.javafx.application.PlatformImpl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import javafx.stage.FileChooser;

import obnolin.glossary.GlossaryAnnotations;

/**
 * Writes the inspection report PDF: the cover, the sections in print order with
 * their items, picked comments, ratings, materials and photos, the summary of
 * the major comments, the intro documents, external PDFs, the earthquake form,
 * the glossary and the signatures, with ReportPageEvents drawing the header,
 * footer, page numbers and DRAFT mark of each page.
 */
public class ReportBuilder {

	//Owner password of encrypted reports (ExternalDocuments opens encrypted PDFs with it)
	static final String OWNER_PASSWORD = "abracadabra!@#$";

	static {
		//FontInfo.getITextFont() finds a family by name only once its font files are registered
		FontFactory.registerDirectories();
	}

	/**
	 * Read from MainFrame when the builder is constructed, so each pass uses the template current
	 * at that moment.
	 */
	TemplateInfo tpl = MainFrame.templateInfo;
	/**
	 * Set by build; the add methods below write into this document and writer, so they work only
	 * while build runs.
	 */
	Document document;
	PdfWriter writer;
	/**
	 * build changes its pagesSuppressed and pageOffset around the external PDFs written at the end
	 * and the start.
	 */
	ReportPageEvents events;
	/**
	 * Kept in a field so setStationery can register it again after clearing all page events.
	 */
	PdfPageEventHelper footerEvent;
	ExternalDocuments externalDocuments;

	/**
	 * Generates the report into a file the user chooses (the print options first
	 * when the template asks for them).
	 * @return the report, or null if cancelled or not written
	 */
	public static File chooseReportFile() {
		if (!confirmPrintOptions()) {
			return null;
		}
		// A one-element array lets the JavaFX runnable hand the chosen file back; runAndWait
		// blocks until the dialog closes.
		final File[] chosen = new File[1];
		Main.frame.setFileChooserVisible(true);
		PlatformImpl.runAndWait(new Runnable() {
			public void run() {
				FileChooser chooser = new FileChooser();
				// Starts in the Client Data folder, or in the open inspection's folder when that
				// folder still exists.
				chooser.setInitialDirectory(new File(MainFrame.appDirectory + "/Client Data"));
				if (MainFrame.currentFile != null && MainFrame.currentFile.getParentFile() != null && MainFrame.currentFile.getParentFile().exists()) {
					chooser.setInitialDirectory(MainFrame.currentFile.getParentFile());
				}
				chooser.setInitialFileName(reportName() + ".pdf");
				chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("PDF Files(*.pdf)", "*.pdf"));
				chosen[0] = chooser.showSaveDialog(null);
			}
		});
		Main.frame.setFileChooserVisible(false);
		if (chosen[0] == null) {
			Localizer.debugLog("Cancel was clicked.");
			return null;
		}
		File file = chosen[0];
		// The check ignores case, so Report.PDF is kept as it is and Report gets .pdf appended.
		if (!file.getName().toLowerCase().endsWith(".pdf")) {
			file = new File(file.getPath() + ".pdf");
		}
		if (!createReport(file)) {
			return null;
		}
		if (MainFrame.currentFile == null) {
			//the inspection is saved under the report's name unless it has one already
			String name = file.getName();
			// Cutting the last four characters drops the .pdf, so Report.pdf gives Report.hzf in
			// the same folder.
			MainFrame.currentFile = new File(file.getParentFile(), name.substring(0, name.length() - 4) + ".hzf");
		}
		return file;
	}

	/**
	 * Generates the report into the working folder and opens it.
	 */
	public static void showReport() {
		if (!confirmPrintOptions()) {
			return;
		}
		// Written to the working folder under the inspection's name; FileOutputStream overwrites
		// an earlier preview of the same name.
		File file = new File(Main.tempDirectory + "/" + reportName() + ".pdf");
		if (createReport(file)) {
			try {
				Desktop.getDesktop().open(file);
			} catch (Exception e) {
				e.printStackTrace();
				// When no viewer can open the file, its path is shown so the user can find it.
				JOptionPane.showMessageDialog(Main.frame, file.getAbsolutePath(), Localizer.translate("Show_Report", Localizer.STYLE_PLAIN), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Shows the print options (sections that print, their colors and order) when
	 * the template wants them before each report.
	 * @return false if the user cancelled
	 */
	static boolean confirmPrintOptions() {
		if (!MainFrame.templateInfo.getShowPrintOptionsWhenGenerating()) {
			return true;
		}
		return Main.frame.okChosen(new PrintOptionsPanel(), Localizer.translate("Section_Colors", Localizer.STYLE_PLAIN));
	}

	static String reportName() {
		if (MainFrame.currentFile != null) {
			String name = MainFrame.currentFile.getName();
			// Only the last extension is stripped: House.v2.hzf gives House.v2. Without a current
			// file the template's cover title is used.
			return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
		}
		return MainFrame.templateInfo.getCoverTitle();
	}

	static boolean createReport(File file) {
		try {
			writeReport(file);
			return true;
		} catch (Exception e) {
			// Any exception from the PDF library or file access ends up here, shows its text and
			// returns false.
			e.printStackTrace();
			JOptionPane.showMessageDialog(Main.frame, Localizer.translate("Error_Creating_Report", Localizer.STYLE_PLAIN) + "\n" + e,
					Localizer.translate("Error", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Writes the report into the file. A first pass counts the pages, so each page
	 * can show "Page X Of Y" and the pages moved in front get the right numbers.
	 */
	public static void writeReport(File file) throws Exception {
		// The first pass writes to a memory buffer that is never read; only the state it leaves
		// for the second pass is wanted.
		new ReportBuilder().build(new ByteArrayOutputStream());
		OutputStream out = new FileOutputStream(file);
		try {
			new ReportBuilder().build(out);
		} finally {
			out.close();
		}
	}

	void build(OutputStream out) throws Exception {
		//the footer text kept by the footer editor (Data/Footer.xml), at the foot of every page after the cover
		final PdfPTable footer = new FooterEditorPanel().getFooterTable();
		// A total width must be set before getTotalHeight can measure the rows. 612 minus 72
		// points gives 540, the text width between the 36-point side margins.
		footer.setTotalWidth(PageSize.LETTER.getWidth() - 72);
		float footerHeight = footer.getTotalHeight();
		// The bottom margin reserves the footer's height above a 50-point band, so a 30-point
		// footer makes it 80 points.
		document = new Document(PageSize.LETTER, 36, 36, 48, 50 + footerHeight);
		writer = PdfWriter.getInstance(document, out);
		// reorderPages at the end of build needs a linear page tree.
		writer.setLinearPageMode();
		if (tpl.getPdfEncryption()) {
			// With a null user password anyone can open the report, and the permissions allow only
			// printing and copying.
			writer.setEncryption(null, OWNER_PASSWORD.getBytes(), PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.STANDARD_ENCRYPTION_128);
		}
		events = new ReportPageEvents();
		// writeSelectedRows draws downward from this y, so the footer's bottom edge sits 36 points
		// above the page edge; a 30-point footer spans y 66 down to 36.
		final float footerTop = 36 + footerHeight;
		footerEvent = new PdfPageEventHelper() {
			public void onEndPage(PdfWriter pdfWriter, Document doc) {
				// Skipped on the cover and on the pages of external PDFs written while
				// pagesSuppressed is set.
				if (pdfWriter.getPageNumber() > 1 && !events.pagesSuppressed) {
					footer.writeSelectedRows(0, -1, doc.left(), footerTop, pdfWriter.getDirectContent());
				}
			}
		};
		// Reset at the start of each build, so both passes begin from the same values.
		MainFrame.active = true;
		MainFrame.dialogShown = false;
		MainFrame.numPagesAfterCover = 0;
		// The static header colours must hold values before the first page event fires.
		useDefaultColors();
		writer.setPageEvent(events);
		document.open();
		// Must follow open and the first setPageEvent, since setStationery clears and re-registers
		// the events.
		setStationery(tpl.getCoverStationeryPath());
		GlossaryAnnotations.initiate();
		GlossaryAnnotations.getObject(writer);
		externalDocuments = new ExternalDocuments();
		externalDocuments.loadSavedValues();

		//Cover
		if (tpl.isUseNewCoverPageDesigner()) {
			CoverPageRenderer.renderDocument(document, writer);
		} else {
			addClassicCover();
		}
		// Marks the cover as used, so newPage starts page 2 even when the cover added nothing
		// through document.add.
		writer.setPageEmpty(false);
		document.newPage();
		// Every page after the cover uses the other stationery.
		setStationery(tpl.getOtherStationeryPath());
		// With the summary at the end, the front pages follow the cover directly; otherwise they
		// are written last and moved there by the reorder below.
		if (tpl.getSummaryAtEnd()) {
			addFrontPages();
		}

		//Sections in print order
		int sectionNumber = 0;
		for (int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
			PanelTabbedPane pane = PanelTabbedPane.getPane(i);
			if (pane.getPrintChoice()) {
				sectionNumber++;
				// Documents placed before this section each start a new page ahead of its title.
				addDocuments(tpl.getDocumentFileNamesBeforePaneID(pane.getPaneID()), true);
				addSection(pane, i, sectionNumber);
				// External PDFs attached to this section follow its last item.
				externalDocuments.printExternalDocsForSection(writer, document, pane.getPaneID());
			}
		}
		// Drops the last section's colours, so the pages that follow use the template defaults.
		MainFrame.dialogShown = false;
		useDefaultColors();

		//Photos printed at the end
		ArrayList endPhotos = new ArrayList();
		File coverPhoto = coverPhotoFile();
		for (int i = 0; i < PhotoEditorPanel.photoInfoList.size(); i++) {
			PhotoInfo info = (PhotoInfo) PhotoEditorPanel.photoInfoList.get(i);
			// A photo prints here when it is flagged for the end or its id is 0, but never the
			// cover photo, which is matched by file name.
			if ((info.getPrintPhotoAtEndOfReport() || info.getId() == 0) && !(coverPhoto != null && coverPhoto.getName().equals(info.getFileName()))) {
				endPhotos.add(info);
			}
		}
		if (!endPhotos.isEmpty()) {
			document.newPage();
			// All end photos start on a fresh page, in rows of the template's pictures-across
			// count.
			document.add(photoTable(endPhotos, tpl.getNumPicturesAcross()));
		}
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.BACKPHOTOS_NODE_KEY);

		//Earthquake hazards form, when it has answers
		if (EarthquakeDisclosurePanel.buttons.size() > 1 && EarthquakeDisclosurePanel.getSelectedButtonNumbers()[0] != 0) {
			EarthquakeDisclosurePanel form = (EarthquakeDisclosurePanel) SwingUtilities.getAncestorOfClass(EarthquakeDisclosurePanel.class, (Component) EarthquakeDisclosurePanel.buttons.get(1));
			document.newPage();
			document.add(form.buildReportTable());
		}
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.EARTHQUAKE_NODE_KEY);

		//Glossary of the terms used
		if (tpl.isGlossaryPrintingEnabled() && tpl.isPrintGlossary() && GlossaryAnnotations.getObject(writer).isGlossaryPage()) {
			document.newPage();
			useColors(tpl.getGlossaryBorderColor(), tpl.getGlossaryBackgroundColor(), tpl.getGlossaryHeaderFont());
			addTitle(tpl.getGlossaryTitle(), tpl.getGlossaryFont().getITextFont());
			document.add(GlossaryAnnotations.getObject(writer).glossaryPage());
		}
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.GLOSSARY_NODE_KEY);

		// In this mode the summary follows the glossary; otherwise it is written with the front
		// pages below.
		if (tpl.getSummaryAtEnd()) {
			addSummary();
		}
		useDefaultColors();
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.SECTIONS_NODE_KEY);
		// Signatures close the main block of pages, ahead of the end PDFs.
		addSignatures();

		//External PDFs at the end: whole pages without header or page number
		document.newPage();
		// newPage first, so the count starts on a fresh page: endFirst 20 and page number 23 after
		// the documents mean 3 pages.
		int endFirst = writer.getPageNumber();
		events.pagesSuppressed = true;
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.END_NODE_KEY);
		document.newPage();
		events.pagesSuppressed = false;
		// pageOffset grows by the number of end-PDF pages.
		events.pageOffset += writer.getPageNumber() - endFirst;
		// The last page of the main block; the end PDFs belong to pages 2 to mainLast.
		int mainLast = writer.getPageNumber() - 1;

		//Pages that go right after the cover (written here, once the summary is known)
		MainFrame.minWidth = writer.getPageNumber();
		if (!tpl.getSummaryAtEnd()) {
			addFrontPages();
			addSummary();
			document.newPage();
		}
		// Starting at page 24 and ending with page number 26 gives 2 front pages.
		int frontPages = writer.getPageNumber() - MainFrame.minWidth;
		MainFrame.openDialogs = frontPages;

		//External PDFs at the start: whole pages, before the cover
		int startFirst = writer.getPageNumber();
		events.pagesSuppressed = true;
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.START_NODE_KEY);
		document.newPage();
		events.pagesSuppressed = false;
		int startPages = writer.getPageNumber() - startFirst;
		// pageOffset also grows by the number of start-PDF pages.
		events.pageOffset += startPages;

		// With nothing to move, the pages already stand in order and the reorder is skipped.
		if (frontPages + startPages > 0) {
			// A null argument only returns the page count, which sizes the new order.
			int[] order = new int[writer.reorderPages(null)];
			int k = 0;
			// The new order is start PDFs, cover, front pages, then pages 2 to mainLast. With the
			// cover on 1, main pages 2 to 10, front pages 11 and 12 and one start page 13, the
			// order is 13, 1, 11, 12, 2, ..., 10, which lists all 13 pages as reorderPages
			// requires.
			for (int p = 0; p < startPages; p++) {
				order[k++] = startFirst + p;
			}
			order[k++] = 1;
			for (int p = 0; p < frontPages; p++) {
				order[k++] = mainLast + 1 + p;
			}
			for (int p = 2; p <= mainLast; p++) {
				order[k++] = p;
			}
			writer.reorderPages(order);
		}
		document.close();
	}

	/**
	 * Registers the page events, drawing the given stationery under each page
	 * from now on (none when the path is empty).
	 */
	void setStationery(String path) throws IOException {
		// setPageEvent(null) drops every registered event, so repeated calls don't stack the
		// footer; the footer event is always added back last.
		writer.setPageEvent(null);
		events.useStationery(writer, path);
		if (path.isEmpty()) {
			writer.setPageEvent(events);
		}
		writer.setPageEvent(footerEvent);
	}

	void useDefaultColors() {
		useColors(tpl.getBorderColor(), tpl.getHeaderBackgroundColor(), tpl.getHeaderFont());
	}

	/**
	 * The border, header background and header font of the pages from now on.
	 */
	void useColors(Color border, Color headerBackground, FontInfo headerFont) {
		// Static, so the values stay for all later pages until the next call.
		ReportPageEvents.borderColor = border;
		ReportPageEvents.headerBackgroundColor = headerBackground;
		ReportPageEvents.headerFont = headerFont;
	}

	void addTitle(String text, Font font) throws Exception {
		Paragraph title = new Paragraph(text, font);
		title.setAlignment(Element.ALIGN_CENTER);
		title.setSpacingAfter(10);
		document.add(title);
	}

	/**
	 * The cover of page 1 under the title box of ReportPageEvents: logo, cover
	 * photo, inspection details, inspector and company information.
	 */
	void addClassicCover() throws Exception {
		//room for the title box drawn at the top of the page
		float titleHeight = 1.5f * tpl.getReportTitleFont().getFontSize() + 1.5f * (tpl.getPrintCompanyNameOnCover() ? tpl.getCoverCompanyFont().getFontSize() : 12) + 12;
		// Example: title font 24 and company font 14 give 36 + 21 + 12 = 69, so 41 points of
		// spacing before the blank line; Math.max keeps a small title from giving a negative
		// spacing.
		Paragraph space = new Paragraph(" ");
		space.setSpacingBefore(Math.max(0, titleHeight - 28));
		document.add(space);

		Image logo = logoImage();
		// A logo placed at the bottom is added at the end instead, at an absolute position.
		if (logo != null && !tpl.getPrintLogoAtBottom()) {
			document.add(logo);
		}
		// The Texas cover shows a fixed title in place of the cover photo.
		if (tpl.getTexasCoverPage()) {
			addTitle("PROPERTY INSPECTION REPORT", tpl.getReportTitleFont().getITextFont());
		} else {
			File photo = coverPhotoFile();
			if (photo != null && photo.exists()) {
				Image image = photoImage(photo);
				// scaleToFit keeps the aspect ratio within 360 by 300 points: a 4000 by 3000 photo
				// becomes 360 by 270.
				image.scaleToFit(360, 300);
				image.setBorder(Rectangle.BOX);
				image.setBorderWidth(tpl.getPhotoCoverBorderSize());
				image.setBorderColor(tpl.getPhotoCoverBorderColor());
				PdfPTable table = new PdfPTable(1);
				table.setWidthPercentage(100);
				// false keeps the scaled size instead of stretching the image to the cell width.
				PdfPCell cell = new PdfPCell(image, false);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(10);
				addVideo(cell, photo);
				table.addCell(cell);
				document.add(table);
			}
		}
		Paragraph details = new Paragraph(CoverPageRenderer.buildInspectionDetailsText(), tpl.getCoverFont2().getITextFont());
		details.setAlignment(Element.ALIGN_CENTER);
		details.setSpacingAfter(10);
		document.add(details);
		Paragraph inspector = new Paragraph(CoverPageRenderer.buildInspectorNameText(), tpl.getCoverFont2().getITextFont());
		inspector.setAlignment(Element.ALIGN_CENTER);
		inspector.setSpacingAfter(10);
		document.add(inspector);
		Paragraph company = new Paragraph(CoverPageRenderer.buildContactText(), tpl.getCoverFont().getITextFont());
		company.setAlignment(Element.ALIGN_CENTER);
		document.add(company);

		if (logo != null && tpl.getPrintLogoAtBottom()) {
			float x = document.left();
			// Alignment 1 centers and 2 right-aligns; any other value stays left. With margins at
			// 36 and 576, a 200-point logo is centered at x 206.
			if (tpl.getLogoAlignment() == 1) {
				x = (document.left() + document.right() - logo.getScaledWidth()) / 2;
			} else if (tpl.getLogoAlignment() == 2) {
				x = document.right() - logo.getScaledWidth();
			}
			// Its lower edge sits on the bottom margin line.
			logo.setAbsolutePosition(x, document.bottom());
			document.add(logo);
		}
	}

	/**
	 * The company logo of the Data folder, scaled to the page, or null.
	 */
	Image logoImage() throws Exception {
		// The PNG is used when both a PNG and a JPEG exist.
		File logoFile = new File(MainFrame.appDirectory + "/Data/CompanyLogo.png");
		if (!logoFile.exists()) {
			logoFile = new File(MainFrame.appDirectory + "/Data/CompanyLogo.jpg");
		}
		if (!logoFile.exists()) {
			return null;
		}
		Image logo = Image.getInstance(logoFile.getAbsolutePath());
		// Fits the text width and at most 100 points of height, keeping the logo's proportions.
		logo.scaleToFit(document.right() - document.left(), 100);
		// 0 means left, 1 middle, and any other value right; addClassicCover uses the same codes
		// for a bottom logo.
		if (tpl.getLogoAlignment() == 0) {
			logo.setAlignment(Image.LEFT);
		} else if (tpl.getLogoAlignment() == 1) {
			logo.setAlignment(Image.MIDDLE);
		} else {
			logo.setAlignment(Image.RIGHT);
		}
		return logo;
	}

	static File coverPhotoFile() {
		// Guards against an absent or empty tab pane before asking for page 0.
		if (MainFrame.glossaryData == null || MainFrame.glossaryData.getTabCount() == 0) {
			return null;
		}
		// Slot 1 of the first page holds the cover photo; the value is null when that slot is
		// empty.
		return PhotoPage.getPhotoPage(0).slot1.photoFile;
	}

	/**
	 * The pages after the cover: external PDFs placed there, the Texas intro
	 * documents.
	 */
	void addFrontPages() throws Exception {
		// External PDFs placed right after the cover come first.
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.COVER_NODE_KEY);
		if (tpl.getTexasCoverPage()) {
			// Texas intro documents: those placed before it each start a page, and those on it run
			// on after them.
			addDocuments(tpl.getDocumentFileNamesBeforePaneID("In Texas Intro"), true);
			addDocuments(tpl.getDocumentFileNamesOnPaneID("In Texas Intro"), false);
		}
	}

	/**
	 * Adds the documents (.hdf of Data/Documents) with the given file names.
	 */
	void addDocuments(ArrayList fileNames, boolean newPage) throws Exception {
		for (int i = 0; i < fileNames.size(); i++) {
			// Each file is read afresh from Data/Documents and rendered as the table of a
			// DocumentEditorPanel.
			DocumentData docData = (DocumentData) TemplatePanel.readXml(new File(MainFrame.appDirectory + "/Data/Documents/" + fileNames.get(i)));
			// With newPage each document starts its own page; otherwise it follows the current
			// content.
			if (newPage) {
				document.newPage();
			}
			document.add(new DocumentEditorPanel(docData).getPdfTable());
		}
	}

	String sectionTitle(PanelTabbedPane pane, int sectionNumber) {
		// build and addSummary both call this with the same count, so a section is titled alike in
		// both places.
		if (tpl.getUseRomanNumerals()) {
			return ItemNumbering.toRoman(sectionNumber) + ". " + pane.getTabbedPaneName();
		}
		return pane.getTabbedPaneName();
	}

	void addSection(PanelTabbedPane pane, int paneIndex, int sectionNumber) throws Exception {
		// When the template prints continuously, a section runs on after the previous one.
		if (!tpl.getPrintReportPagesContinuously()) {
			document.newPage();
		}
		useColors(pane.getBorderColor(), pane.getHeaderBackgroundColor(), pane.getHeaderFont());
		MainFrame.dialogShown = tpl.getTexasCoverPage();
		addTitle(sectionTitle(pane, sectionNumber), pane.getTitleFont().getITextFont());
		// Paired with the endSection call after the last item.
		events.startSection(sectionNumber, paneIndex);
		addDocuments(tpl.getDocumentFileNamesOnPaneID(pane.getPaneID()), false);
		int itemNumber = 0;
		//the item numbers printed, for the repair request list sent to ISN
		HashMap itemNumbers = new HashMap();
		// The map is stored before it is filled; the entries added below still appear because the
		// same map object is kept.
		IRAForm.iraPageItemNumberList.put(pane.getTabbedPaneName(), itemNumbers);
		for (int j = 0; j < pane.getPanelCount(); j++) {
			DamageSelectionPanel item = pane.getPanel(j);
			// Items with nothing to show are skipped unless the template prints them, and only
			// printed items take a number, so with items 2 and 4 printed they get the labels for 1
			// and 2.
			if (tpl.getPrintItemsWithNoComments() || hasContent(item)) {
				itemNumber++;
				String label = tpl.getUseAlphabetForItems() ? ItemNumbering.toLetters(itemNumber) : String.valueOf(itemNumber);
				// Every comment panel of the item maps to its label, or to an empty string when
				// numbers aren't printed; a repeated panel name keeps the last label.
				for (int k = 0; k < item.getDamageCount(); k++) {
					itemNumbers.put(item.getDamagePanel(k).getDamageName(), tpl.getPrintItemNumbers() ? label : "");
				}
				document.add(itemTable(item, label));
				if (tpl.isExtraSeparatorLine()) {
					document.add(new Paragraph(" "));
				}
			}
		}
		events.endSection();
	}

	boolean hasContent(DamageSelectionPanel item) {
		// Returns true on the first picked material, comment of either colour, chosen rating or
		// photo printed with the item; photos printed at the end don't count.
		for (int i = 0; i < item.getSelectionCount(); i++) {
			if (item.getSelectionPanel(i).list.getSelectedIndices().length > 0) {
				return true;
			}
		}
		for (int i = 0; i < item.getDamageCount(); i++) {
			DamagePanel dp = item.getDamagePanel(i);
			if (dp.damageStatusBlackVector.size() > 0 || dp.damageStatusRedVector.size() > 0 || dp.isRatingSelected()
					|| !PhotoEditorPanel.getPhotosForPanelNotAtEnd(dp.getId()).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One item: its name bar, materials, ratings, comments and photos.
	 */
	PdfPTable itemTable(DamageSelectionPanel item, String label) throws Exception {
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100);
		// Unless the template lets items split, an item that fits on one page moves to the next
		// page rather than breaking.
		table.setKeepTogether(!tpl.isSplitItemAcrossPage());

		String name = tpl.getPrintItemNumbers() ? label + ". " + item.getPanelName() : item.getPanelName();
		PdfPCell nameCell = new PdfPCell(new Phrase(name, tpl.getItemNameFont().getITextFont()));
		// The name bar gets a top rule only when the item bar separator is on.
		nameCell.setBorder(tpl.isShowItemBarSeparator() ? Rectangle.TOP : Rectangle.NO_BORDER);
		if (!tpl.isItemDescriptionTransparent()) {
			nameCell.setBackgroundColor(tpl.getItemDescriptionShadeColor());
		}
		nameCell.setPaddingBottom(4);
		table.addCell(nameCell);

		PdfPCell text = new PdfPCell();
		text.setBorder(Rectangle.NO_BORDER);
		if (tpl.getIndentItemDescription()) {
			text.setPaddingLeft(20);
		}
		Paragraph selections = buildSelectionParagraph(item, writer);
		// The materials paragraph is left out when nothing is picked.
		if (selections.size() > 0) {
			text.addElement(selections);
		}
		ArrayList photos = new ArrayList();
		for (int i = 0; i < item.getDamageCount(); i++) {
			DamagePanel dp = item.getDamagePanel(i);
			// Each comment panel's ratings come before its comments.
			if (tpl.getShowRatings() && dp.isRatingSelected()) {
				text.addElement(ratingTable(dp));
			}
			text.addElement(commentParagraph(dp, label));
			// Gathers the photos of all the item's comment panels, leaving out those printed at
			// the end.
			photos.addAll(PhotoEditorPanel.getPhotosForPanelNotAtEnd(dp.getId()));
		}

		// Layout 0, or an item without photos, stacks the comments and then the photos at full
		// width.
		if (photos.isEmpty() || tpl.getPhotoReportLayout() == 0) {
			table.addCell(text);
			if (!photos.isEmpty()) {
				PdfPCell photoCell = new PdfPCell(photoTable(photos, tpl.getNumPicturesAcross()));
				photoCell.setBorder(Rectangle.NO_BORDER);
				table.addCell(photoCell);
			}
		} else {
			//photos beside the comments: right of them, or swapped to the left
			PdfPCell photoCell = new PdfPCell(photoTable(photos, 1));
			photoCell.setBorder(Rectangle.NO_BORDER);
			// Layout 1 gives the comments two thirds on the left and the photos one third on the
			// right; any other layout swaps the two columns.
			PdfPTable beside = new PdfPTable(tpl.getPhotoReportLayout() == 1 ? new float[] { 2, 1 } : new float[] { 1, 2 });
			beside.setWidthPercentage(100);
			beside.addCell(tpl.getPhotoReportLayout() == 1 ? text : photoCell);
			beside.addCell(tpl.getPhotoReportLayout() == 1 ? photoCell : text);
			PdfPCell besideCell = new PdfPCell(beside);
			besideCell.setBorder(Rectangle.NO_BORDER);
			table.addCell(besideCell);
		}
		return table;
	}

	/**
	 * The description, minor (black) and major (red) comments of a comment panel.
	 */
	Paragraph commentParagraph(DamagePanel dp, String label) {
		Paragraph paragraph = new Paragraph();
		boolean black = dp.damageStatusBlackVector.size() > 0;
		boolean red = dp.damageStatusRedVector.size() > 0;
		// The description prints only when it is set and the panel has a comment or the template
		// prints descriptions without comments.
		if (dp.getDescription().length() > 0 && (black || red || tpl.getPrintDescriptionWithNoComments())) {
			paragraph.add(new Chunk(dp.getDescription() + " ", tpl.getDamageDescriptionFont().getITextFont()));
		}
		paragraph.add(dp.printBlackParagraph(label, writer));
		// The separator goes between the black and red comments only when both exist and the
		// separator choice is below 4.
		if (black && red && dp.getSeparatorChoice() < 4) {
			paragraph.add(new Chunk(dp.getSeparator(), tpl.getDamageNormalFont().getITextFont()));
		}
		//also makes the panel's text for the summary
		Paragraph redParagraph = dp.printRedParagraph(writer);
		// The call above runs whether or not there are red comments; only with red comments is its
		// result printed.
		if (red) {
			paragraph.add(redParagraph);
		}
		return paragraph;
	}

	/**
	 * A row of the rating names with a box each, the chosen ones marked.
	 */
	PdfPTable ratingTable(DamagePanel dp) {
		ArrayList names = tpl.getRatingNames();
		// Only as many pairs as there are both names and check boxes: 5 names with 4 boxes give 4.
		int count = Math.min(names.size(), dp.damageRatingPanel.checkBoxes.length);
		float[] widths = new float[count * 2];
		// Each box column is a fifth of its name column, so three ratings give widths 1, 5, 1, 5,
		// 1, 5.
		for (int i = 0; i < count; i++) {
			widths[2 * i] = 1;
			widths[2 * i + 1] = 5;
		}
		// An X mark uses bold Helvetica; any other mark value is drawn in the ZapfDingbats font.
		Font markFont = tpl.getRatingMarkValue().equals("X") ? new Font(Font.HELVETICA, 9, Font.BOLD, tpl.getRatingColor())
				: new Font(Font.ZAPFDINGBATS, 9, Font.NORMAL, tpl.getRatingColor());
		PdfPTable table = new PdfPTable(widths);
		table.setWidthPercentage(100);
		table.setSpacingBefore(2);
		table.setSpacingAfter(2);
		for (int i = 0; i < count; i++) {
			String name = (String) names.get(i);
			// A chosen rating shows the mark; the others show a blank box.
			PdfPCell box = new PdfPCell(new Phrase(dp.damageRatingPanel.checkBoxes[i].isSelected() ? tpl.getRatingMarkValue() : " ", markFont));
			box.setHorizontalAlignment(Element.ALIGN_CENTER);
			box.setBorderColor(tpl.getRatingColor());
			box.setPadding(1 + tpl.getRatingSpacing());
			// A rating with an empty name gets no box border, so it prints as blank space.
			if (name.length() == 0) {
				box.setBorder(Rectangle.NO_BORDER);
			}
			table.addCell(box);
			PdfPCell nameCell = new PdfPCell(new Phrase(name, tpl.getDamageNormalFont().getITextFont()));
			nameCell.setBorder(Rectangle.NO_BORDER);
			nameCell.setPaddingLeft(3 + tpl.getRatingSpacing());
			table.addCell(nameCell);
		}
		return table;
	}

	/**
	 * The materials picked in an item's selection panels, each after its
	 * description; empty when nothing is picked.
	 */
	static Paragraph buildSelectionParagraph(DamageSelectionPanel panel, PdfWriter writer) {
		// Static, so it reads the template itself rather than through a builder's field.
		TemplateInfo tpl = MainFrame.templateInfo;
		Paragraph paragraph = new Paragraph();
		for (int i = 0; i < panel.getSelectionCount(); i++) {
			SelectionPanel selection = panel.getSelectionPanel(i);
			if (selection.list.getSelectedIndices().length > 0) {
				// A line break separates the materials of different panels, but none comes before
				// the first.
				if (paragraph.size() > 0) {
					paragraph.add(Chunk.NEWLINE);
				}
				if (selection.getDescription().length() > 0) {
					// The first selection panel uses the first description and value fonts; all
					// later panels use the second fonts.
					FontInfo descriptionFont = i == 0 ? tpl.getSelectionDescriptionFont() : tpl.getSelectionDescription2Font();
					paragraph.add(new Chunk(selection.getDescription() + " ", descriptionFont.getITextFont()));
				}
				FontInfo font = i == 0 ? tpl.getSelectionFont() : tpl.getSelection2Font();
				paragraph.add(selection.toPhrase(font.getITextFont(), writer));
			}
		}
		return paragraph;
	}

	/**
	 * The given photos (PhotoInfo) in rows of the given number, each with its caption.
	 */
	PdfPTable photoTable(ArrayList photos, int across) throws Exception {
		PdfPTable table = new PdfPTable(across);
		table.setWidthPercentage(100);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		for (int i = 0; i < photos.size(); i++) {
			PhotoInfo info = (PhotoInfo) photos.get(i);
			File file = new File(Main.tempDirectory + "/" + info.getFileName());
			// A photo whose file is missing from the working folder is skipped without leaving an
			// empty cell.
			if (!file.exists()) {
				continue;
			}
			Image image = photoImage(file);
			image.setBorder(Rectangle.BOX);
			image.setBorderWidth(tpl.getPhotoBorderSize());
			image.setBorderColor(tpl.getPhotoBorderColor());
			PdfPTable photo = new PdfPTable(1);
			// true scales the image to the cell width, so the photo size follows the column count.
			PdfPCell imageCell = new PdfPCell(image, true);
			imageCell.setBorder(Rectangle.NO_BORDER);
			// Padding larger than the border size keeps the border inside the cell.
			imageCell.setPadding(tpl.getPhotoBorderSize() + 2);
			addVideo(imageCell, file);
			photo.addCell(imageCell);
			PdfPCell caption = new PdfPCell(new Phrase(info.getPhotoDescription(), tpl.getPhotoCaptionFont().getITextFont()));
			caption.setBorder(Rectangle.NO_BORDER);
			caption.setHorizontalAlignment(Element.ALIGN_CENTER);
			photo.addCell(caption);
			PdfPCell cell = new PdfPCell(photo);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPadding(3);
			table.addCell(cell);
		}
		// Fills the last row with borderless default cells, since the library doesn't print an
		// incomplete row: 5 photos at 3 across add one empty cell.
		table.completeRow();
		return table;
	}

	/**
	 * A photo as a JPEG of the template's photo quality.
	 */
	Image photoImage(File file) throws Exception {
		BufferedImage source = ImageIO.read(file);
		// ImageIO returns null for formats it can't read; the library then loads the file itself,
		// without recompressing it.
		if (source == null) {
			return Image.getInstance(file.getAbsolutePath());
		}
		// Drawing onto a white RGB image drops any alpha, which JPEG can't hold, so transparent
		// areas turn white.
		BufferedImage rgb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
		g.drawImage(source, 0, 0, null);
		g.dispose();
		float[] qualities = { 0.3f, 0.6f, 0.9f };
		ImageWriter jpegWriter = (ImageWriter) ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = jpegWriter.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		// Quality 0 gives 0.3, 1 gives 0.6, and 2 or more gives 0.9.
		param.setCompressionQuality(qualities[Math.min(tpl.getPhotoQuality(), 2)]);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageOutputStream imageOut = ImageIO.createImageOutputStream(bytes);
		jpegWriter.setOutput(imageOut);
		jpegWriter.write(null, new IIOImage(rgb, null, null), param);
		imageOut.close();
		jpegWriter.dispose();
		return Image.getInstance(bytes.toByteArray());
	}

	/**
	 * Plays the photo's video (same name, .mp4) in the cell when there is one.
	 */
	void addVideo(PdfPCell cell, File photo) {
		String path = photo.getAbsolutePath();
		// Swaps the last extension: /tmp/p12.jpg looks for /tmp/p12.mp4.
		File video = new File(path.substring(0, path.lastIndexOf('.')) + ".mp4");
		if (video.exists()) {
			PdfVideoCellEvent videoEvent = new PdfVideoCellEvent(writer, video.getAbsolutePath());
			videoEvent.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setCellEvent(videoEvent);
		}
	}

	/**
	 * The summary: the major (red) comments of the printed sections.
	 */
	void addSummary() throws Exception {
		// Without the summary switch nothing is added, not even the summary's documents or
		// external PDFs.
		if (!tpl.getPrintSummary()) {
			return;
		}
		addDocuments(tpl.getDocumentFileNamesBeforePaneID("Summary"), true);
		document.newPage();
		useColors(tpl.getSummaryBorderColor(), tpl.getSummaryBackgroundColor(), tpl.getSummaryHeaderFont());
		addTitle(tpl.getSummaryTitle(), tpl.getSummaryFont().getITextFont());
		addDocuments(tpl.getDocumentFileNamesOnPaneID("Summary"), false);
		// Numbered as in build, counting only printed sections.
		int sectionNumber = 0;
		for (int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
			PanelTabbedPane pane = PanelTabbedPane.getPane(i);
			if (!pane.getPrintChoice()) {
				continue;
			}
			sectionNumber++;
			// A section's title prints before its first red comment, so sections without any red
			// comment are left out.
			boolean titled = false;
			for (int j = 0; j < pane.getPanelCount(); j++) {
				DamageSelectionPanel item = pane.getPanel(j);
				for (int k = 0; k < item.getDamageCount(); k++) {
					DamagePanel dp = item.getDamagePanel(k);
					if (dp.damageStatusRedVector.size() > 0) {
						if (!titled) {
							Paragraph sectionTitle = new Paragraph(sectionTitle(pane, sectionNumber), tpl.getSummaryPageSectionTitlesFont().getITextFont());
							sectionTitle.setSpacingBefore(6);
							document.add(sectionTitle);
							titled = true;
						}
						Font itemFont = tpl.getItemNameFont().getITextFont();
						// The leading is 1.5 times the item font size: a 10-point font gives 15.
						Paragraph paragraph = new Paragraph(itemFont.getCalculatedLeading(1.5f));
						paragraph.add(new Chunk(item.getPanelName() + ": ", itemFont));
						paragraph.add(dp.getRedTextForSummary());
						document.add(paragraph);
						ArrayList photos = PhotoEditorPanel.getSummaryPhotosForPanel(dp.getId());
						if (!photos.isEmpty()) {
							document.add(photoTable(photos, tpl.getNumPicturesAcross()));
						}
					}
				}
			}
		}
		externalDocuments.printExternalDocsForSection(writer, document, ExternalDocuments.SUMMARY_NODE_KEY);
	}

	/**
	 * The inspector's and the client's signatures, when they were made.
	 */
	void addSignatures() throws Exception {
		// The inspector's signature is kept in the Data folder and the client's in the working
		// folder.
		File[] files = { new File(MainFrame.appDirectory + "/Data/InspectionSignature.png"), new File(Main.tempDirectory + "/ClientInspectionSignature.png") };
		String[] keys = { "Inspector_Signature", "Client_Signature" };
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		int signatures = 0;
		for (int i = 0; i < files.length; i++) {
			// Missing files are skipped, so a lone signature takes the first cell.
			if (files[i].exists()) {
				PdfPCell cell = new PdfPCell();
				cell.setBorder(Rectangle.NO_BORDER);
				cell.addElement(Image.getInstance(files[i].getAbsolutePath()));
				cell.addElement(new Phrase(Localizer.translate(keys[i], Localizer.STYLE_PLAIN), tpl.getDamageNormalFont().getITextFont()));
				table.addCell(cell);
				signatures++;
			}
		}
		if (signatures > 0) {
			// With one signature, completeRow fills the second cell; without it the incomplete row
			// wouldn't print.
			table.completeRow();
			table.setSpacingBefore(20);
			// The signature row moves to a new page as a whole rather than splitting.
			table.setKeepTogether(true);
			document.add(table);
		}
	}
}
