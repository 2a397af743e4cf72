/*
 * Renders a saved document into a PDF. It loads the company record and language, then opens
 * htmlworker.pdf. If Intro.hdf exists in the working directory, it decodes the DocumentData there
 * with XMLDecoder, builds a DocumentEditorPanel from it, and adds that panel's PDF table.
 * document.close runs whether the input file is missing or decoding fails.
 */
package obnolin;

import com.lowagie.text.Document;
import com.lowagie.text.html.simpleparser.StyleSheet;
import com.lowagie.text.pdf.PdfWriter;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class TestPDF {

	public static void main(String[] args) throws Exception {
		// the texts come from the program's language bundle, chosen in the company record
		MainFrame.companyInfo = CompanyInfo.load();
		Localizer.loadLanguage();
		try {
			Document document = new Document();
			StyleSheet style = new StyleSheet();
			
			// The file is written to the working directory and replaces any existing file of that
			// name.
			PdfWriter.getInstance(document, new FileOutputStream(
					"htmlworker.pdf"));
			document.open();
			DocumentData docData;
			
			File documentFile = new File("Intro.hdf");
			DocumentEditorPanel documentEditor;
			MainFrame.cardPanel = new javax.swing.JPanel(); //the editor sizes itself to the main window's cards
			
			if (documentFile.exists()) {
				Localizer.debugLog("Opening: " + documentFile);				
				docData = new DocumentData();
				// Decoding and table errors are printed and logged but not rethrown, so the outer
				// code still closes the PDF.
				try {
					XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(documentFile)));
					docData = (DocumentData)e.readObject();
					documentEditor = new DocumentEditorPanel(docData);
					Localizer.debugLog("Document Name is: " + docData.getDocumentName());
					
					document.add(documentEditor.getPdfTable());
					
					e.close();
					
					
				}
				catch (FileNotFoundException e) {					
					e.printStackTrace();
					Localizer.debugLog(documentFile + " not found");					
				}
				catch (Exception e) {					
					e.printStackTrace();
					Localizer.debugLog("An unexpected error occurred");					
				}				
			}
			document.close();
		} catch (Throwable e) {
			// Any failure in creating the writer or opening or closing the document reaches the
			// caller unchanged.
			throw e;
		}
	}
}
