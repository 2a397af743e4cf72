package obnolin.glossary;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 
 * Utility class to process report text and create <code>Phrase</code>
 * containing the revised text.
 * 
 */
public class GlossaryAnnotations {

	private PdfWriter writer = null;

	/**
	 * Loaded from the glossary XML as a TreeMap; rows are looked up by the matched term, so each
	 * row must be stored under its own term.
	 */
	private Map glossaryRows;
	
	private File xmlFile = new File(MainFrame.appDirectory
			+ "/Data/"	+ Constants.XML_FILENAME + "." + Constants.XML_EXTENSION);

	private File glossaryOptionsFile = new File(Main.tempDirectory
					+ "/" + Constants.SETTINGS_FILENAME + "." + Constants.XML_EXTENSION);

	private GlossarySettings settingsBean;

	private Set listOfTermsSummary;

	private Set listOfTerms = new HashSet();
	
	/**
	 * A TreeMap, so the glossary page lists terms sorted, each once, whatever the occurrence
	 * setting.
	 */
	private TreeMap termsUsed;

	private boolean glossaryFileExists;
	
	private boolean glossarySettingsFileExists;
	
	/**
	 * Counts constructions for the debug log only.
	 */
	private static int counter = 0;

	private static GlossaryAnnotations singletonObject = null;
	
	private GlossaryAnnotations() {
		listOfTermsSummary = new HashSet();
		termsUsed = new TreeMap();
		counter++;
		Localizer.debugLog("GlossaryAnnotations object created " + counter + " times.");
	}

	private GlossaryAnnotations(PdfWriter writer) {
		this();
		this.writer = writer;
	}

	/**
	 * Factory method for obtaining an instance of this class.
	 * 
	 * @param writer PDF writer to use for annotations.
	 * @return Instance of this class. 
	 */
	public static GlossaryAnnotations getObject(PdfWriter writer) {
		// Only one instance ever exists; a later call swaps in the new writer, so annotations go
		// to the document now being built.
		if (singletonObject == null) {
			singletonObject = new GlossaryAnnotations(writer);
		} else {
			singletonObject.writer = writer;
		}
		return singletonObject;
	}

	/**
	 * Rereads both files and clears the used-term sets, so call this once per report before
	 * addAnnotations. A missing or unreadable file turns annotation off.
	 */
	public static void initiate() {
		if (singletonObject == null) {
			singletonObject = new GlossaryAnnotations();
		}
		singletonObject.glossaryFileExists = singletonObject.openFile();
		singletonObject.glossarySettingsFileExists = singletonObject.openSettingsFile();
		singletonObject.listOfTerms = new HashSet();
		singletonObject.listOfTermsSummary = new HashSet();
		singletonObject.termsUsed = new TreeMap();
	}
	
	/**
	 * Method iterates through a String and compares against terms in Glossary.
	 * Annotations are placed around strings that are found.
	 * 
	 * @param phrase PDF Phrase that will have annotations added around found words.
	 * @param textToPrint String containing text who's words could match words in text
	 */
	public void addAnnotations(Phrase phrase, String textToPrint, Font font, boolean summary) {
		Chunk chunk;
		Paragraph paragraph = null;
		Paragraph descParagraph = null;
		Phrase phrase2 = null;
		
		chunk = new Chunk(textToPrint, font);
		
		// If a file is missing, annotation is off, or this is summary text while summaries are
		// excluded, the text is added as one plain chunk.
		if (glossaryFileExists && glossarySettingsFileExists && settingsBean.isAnnotationEnabled()
				&& !(summary && !settingsBean.isAnnotateSummary())) {
			TreeMap textMap = new TreeMap();
			Map.Entry entry;
			Iterator iterator = glossaryRows.entrySet().iterator();
		
			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();
				Localizer.debugLog("Term Value: " + ((GlossaryRow)entry.getValue()).getTerm());
			}
			
			iterator = glossaryRows.entrySet().iterator();
			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();
				Localizer.debugLog("Glossary Size: " + glossaryRows.size());
				String term = ((GlossaryRow)entry.getValue()).getTerm();
				
				Localizer.debugLog("Term: " + term + ", Text To Print: " + textToPrint);
				if (((GlossaryRow)entry.getValue()).isEnabled()) {
					if (term == null) {
						continue;
					}
					
					int startIndex = 0;
					int index = 0;
					// Case is ignored. A match counts only at word boundaries: the next character
					// is the end of the text, a non-letter or 's', and the previous one is not a
					// letter. For example, "pipe" matches in "pipes, pipe" but not in "bagpipe".
					// Only a to z count as letters.
					while ((index = textToPrint.toLowerCase().indexOf(term.toLowerCase(), startIndex)) != -1) {
						boolean found = false;
						String lowText = textToPrint.toLowerCase();
						if (index + term.length() == textToPrint.length()) {
							found = true;
						} else if (lowText.charAt(index + term.length()) < 'a' ||
								lowText.charAt(index + term.length()) > 'z'	||
								lowText.charAt(index + term.length()) == 's') {
							found = true;
						}

						if (found && index > 0) {
							if (lowText.charAt(index-1) >= 'a' && lowText.charAt(index-1) <= 'z') {
								found = false;
							}
						}
						if (found) {
							// Keyed by start index, so a later term at the same index replaces an
							// earlier one; iteration yields matches left to right.
							textMap.put(index, term);
						}
						// The search resumes after the match, so a term's own matches never
						// overlap.
						startIndex = index + term.length();
					}
				}
			}
			// Finished iterating through glossary terms

			int current = 0;
			iterator = textMap.entrySet().iterator();
			// Ready to annotate strings
			while (iterator.hasNext()) {
				entry = (Map.Entry)iterator.next();
				int textIndex = ((Integer)entry.getKey()).intValue();
				String term = (String)entry.getValue();
				// A match starting inside the previous annotated span is dropped; for example,
				// "drain pipe" at 0 ends at 10, so "pipe" at 6 is skipped.
				if (current > textIndex) {
					// Overlapping text. Skip.
					continue;
				}

				if (textIndex - current >= 1) {
					phrase.add(new Chunk(textToPrint.substring(current, textIndex), font));
				}
				// The text keeps its original case for display, while the definition lookup uses
				// the glossary term.
				String annotateString = textToPrint.substring(textIndex, textIndex + term.length());
				chunk = new Chunk(annotateString, font);
				String definition = ((GlossaryRow)glossaryRows.get(term)).getDefinition();
				PdfAnnotation fixedAnnot = PdfAnnotation.createSquareCircle(this.writer, null, definition, true);
				fixedAnnot.setTitle(Constants.COMMON_TITLE);
				
				// With FIRST, later matches of an already used term are still split out but added
				// without highlight or note.
				if ((summary?(!listOfTermsSummary.contains(term)):(!listOfTerms.contains(term))) || settingsBean.getAnnotateOccurrence() == AnnotateOccurrence.ALL) {
					if (summary) {
						listOfTermsSummary.add(term);
						termsUsed.put(term, definition);
					} else {
						listOfTerms.add(term);
						termsUsed.put(term, definition);
					}
					if (settingsBean.getHighlight() == Highlight.UNDERLINE) {
						// Thickness 1, placed 1 unit below the baseline.
						chunk.setUnderline(1f, -1f);
					} else if (settingsBean.getHighlight() == Highlight.COLOR) {
						chunk.setBackground(settingsBean.getHighlightColor());
					}
					chunk.setAnnotation(fixedAnnot);
				}
				phrase.add(chunk);
				current = textIndex + term.length();
			}
			// Adds the text after the last match; empty text adds nothing here.
			if (current < textToPrint.length())
			{
				phrase.add(new Chunk(textToPrint.substring(current, textToPrint.length()), font));
			}
		} else {
			phrase.add(chunk);
		}
	}

	public boolean isGlossaryPage() {
		// Offered only when something was annotated since the last initiate.
		return glossarySettingsFileExists && glossaryFileExists && settingsBean.isEndOfReportGlossary() && !termsUsed.isEmpty();
	}
	
	/**
	 * Two columns at 35% and 65% of the full width; the borderless spanning cell is reused as a
	 * spacer above and below the header.
	 */
	public PdfPTable glossaryPage()
	{
		// define a cell that spans 2 columns
		PdfPCell cellSpan = new PdfPCell();
		cellSpan.setColspan(2);
		cellSpan.setBorderWidth(0);
		
		float[] colWrds = { .35f, .65f};
		
		// define a table with 2 columns
		PdfPTable pdfTblRpt = new PdfPTable(colWrds);

		//  Set the border for the header
		pdfTblRpt.getDefaultCell().setBorderWidth(0);
		
		pdfTblRpt.addCell(cellSpan);
		
		//  Create term cell
		PdfPCell cell = new PdfPCell(new Paragraph(new Chunk("Term", MainFrame.templateInfo.getItemNameFont().getITextFont())));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		
		// If the template indicates to shade the description of item then shade
		if (!MainFrame.templateInfo.isItemDescriptionTransparent())
		{
			cell.setBackgroundColor(MainFrame.templateInfo.getItemDescriptionShadeColor());
		}
		
		pdfTblRpt.addCell(cell);

		//  Create definition cell
		cell = new PdfPCell(new Paragraph(new Chunk("Definition", MainFrame.templateInfo.getItemNameFont().getITextFont())));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);

		// If the template indicates to shade the description of item then shade
		if (!MainFrame.templateInfo.isItemDescriptionTransparent())
		{
			cell.setBackgroundColor(MainFrame.templateInfo.getItemDescriptionShadeColor());
		}
		
		pdfTblRpt.addCell(cell);

		pdfTblRpt.addCell(cellSpan);

		Map.Entry entry;
		Iterator iterator = termsUsed.entrySet().iterator();
		while (iterator.hasNext())
		{
			entry = (Map.Entry) iterator.next();
			//  Create term cell
			cell = new PdfPCell(new Paragraph((String)entry.getKey()));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			pdfTblRpt.addCell(cell);

			//  Create definition cell
			cell = new PdfPCell(new Paragraph((String)entry.getValue()));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			pdfTblRpt.addCell(cell);
		}
		
		pdfTblRpt.setWidthPercentage(100);
		
		return pdfTblRpt;
	}
	
	/**
	 * XML file containing Glossary data is retrieved from disk and saved in the
	 * local variable.
	 * 
	 * Requires that <code>xmlFile</code> is not null. Should be checked prior
	 *  to method invocation.
	 * 
	 * @return if file was opened or not.
	 */
	private boolean openFile() {
		// On a missing or unparsable file glossaryRows keeps its old value, so callers must rely
		// on the returned flag; a non-TreeMap root also yields false.
		if (xmlFile.exists()) {
			try {
				FileInputStream fis = new FileInputStream(xmlFile);
				XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(fis));
				glossaryRows = (TreeMap)decoder.readObject();
				decoder.close();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * XML file containing Glossary settings data is retrieved from disk and
	 * saved in the local variable.
	 * 
	 * @return if file was opened or not.
	 */
	private boolean openSettingsFile() {
		if (glossaryOptionsFile.exists()) {
			try {
				FileInputStream fis = new FileInputStream(glossaryOptionsFile);
				XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(fis));
				settingsBean = (GlossarySettings)decoder.readObject();
				decoder.close();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}
}
