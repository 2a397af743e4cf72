/*
 * Wraps a rich-text editor for one document and saves that document as an XML-encoded DocumentData
 * file under the app's Data/Documents folder. One constructor loads existing data and adds spell
 * checking and context menus. The other starts a new document from a name, picks a file name not
 * yet on disk, and saves at once. Gaining focus disables the main frame's cut, copy and paste
 * buttons. Losing focus saves the text and enables those buttons again.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class DocumentEditorPanel extends JPanel implements FocusListener {
		DocumentData document = new DocumentData();
		com.evtavel.ekit.a_2 editor;
		String shortName;
	
	
	public DocumentEditorPanel(DocumentData docData) {
			editor = new com.evtavel.ekit.a_2(false);
			// Size is taken from the card panel when the editor is built: a 1000x700 card panel
			// gives a 570x560 editor.
			editor.setPreferredSize(new Dimension((int)(MainFrame.cardPanel.getWidth()*0.57), (int)(MainFrame.cardPanel.getHeight()*0.80)));
			editor.setMaximumSize(new Dimension((int)(MainFrame.cardPanel.getWidth()*0.57), (int)(MainFrame.cardPanel.getHeight()*0.80)));
			
			document = docData;
			// Loading uses adjustFontSize with false and saveDocument uses true, so stored text
			// and editor text pass through the two paired conversions.
			getTextPane().setText(Localizer.adjustFontSize(document.getDocumentText(), false));		
			
			
			JPanel theRealPanel = new JPanel();
			theRealPanel.setLayout(new BoxLayout(theRealPanel, BoxLayout.Y_AXIS));
			theRealPanel.add(editor);
			this.add(theRealPanel, BorderLayout.CENTER);
			
			
			editor.a().addFocusListener(this);
			
			SpellChecker.register(editor.a());
			editor.a().addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
			editor.a().addMouseListener(new EditContextMenuListener());
		}
	
	public DocumentEditorPanel(String fileName) {
		document.setDocumentName(fileName);
		shortName = fileName;		
			
		// Keeps at most the first 26 characters, then strips characters unsafe in file names.
		// Example: "Smith/Jones [2]" becomes "SmithJones 2". Because stripping happens after the
		// cut, the result can be shorter than 26.
		shortName = shortName.substring(0, shortName.length()<26 ? shortName.length() : 26);
		Localizer.debugLog("FileName before cleanup: " + shortName);
		shortName = shortName.replaceAll("/", "");
		shortName = shortName.replaceAll("\\[", "");
		shortName = shortName.replaceAll("\\]", "");
		shortName = shortName.replaceAll(";", "");
		shortName = shortName.replaceAll("=", "");
		shortName = shortName.replaceAll("\\\\", "");
		shortName = shortName.replaceAll(":", "");
		shortName = shortName.replaceAll("\\|", "");
		shortName = shortName.replaceAll(",", "");
			
		String baseName = shortName;
		int suffix = 1;
		// Adds 1, 2, and so on until no .hdf with that name exists. If "Report.hdf" and
		// "Report1.hdf" exist, this file becomes "Report2.hdf". Only the file name changes; the
		// document name keeps the full original.
		while (new File(MainFrame.appDirectory + "/Data/Documents/" + shortName + ".hdf").exists()) {
			shortName = baseName + suffix++;
		}
		document.setFileName(shortName + ".hdf");
		Localizer.debugLog("FileName after cleanup: " + shortName);
		editor = new com.evtavel.ekit.a_2(false);
		editor.setPreferredSize(new Dimension(590, MainFrame.cardPanel.getHeight()-100));
		editor.setMaximumSize(new Dimension(590, MainFrame.cardPanel.getHeight()-100));
		JPanel theRealPanel = new JPanel();
		theRealPanel.setLayout(new BoxLayout(theRealPanel, BoxLayout.Y_AXIS));
		theRealPanel.add(editor);
		this.add(theRealPanel, BorderLayout.CENTER);
		
		
		editor.a().addFocusListener(this);
	
		// Saves at once with the empty editor text, so the chosen file name is taken on disk right
		// away.
		saveDocument();
	}
	
	public String getDocumentName() {
		return document.getDocumentName();
	}
	
	public String getFileName() {
		return document.getFileName();
	}
	
	public JTextPane getTextPane() {
		return editor.a();
	}
	
	public PdfPTable getPdfTable() {
		return editor.c();
	}
	
	public void saveDocument() {
		// The current editor text is copied into the document first, so the encoded file reflects
		// what is on screen.
		document.setDocumentText(Localizer.adjustFontSize(getTextPane().getText(), true));
		
		File tempDir = new File(MainFrame.appDirectory + "/Data/Documents");
		// Creates Data/Documents on first save; if the folder still can't be made, the problem
		// shows up as the FileNotFoundException caught below.
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		
		XMLEncoder encoder;
		try {
			// Each save overwrites the document's whole file with a fresh XML encoding.
			encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(MainFrame.appDirectory + "/Data/Documents/" + document.fileName)));
			encoder.writeObject(document);
		    encoder.close();
		} catch (FileNotFoundException e) {
			Localizer.debugLog("Document File not found. Error: ");
			e.printStackTrace();
		}		
	}

	@Override
	public void focusGained(FocusEvent arg0) {		
		Main.frame.cutButton2.setEnabled(false);
		Main.frame.copyButton.setEnabled(false);
		Main.frame.pasteButton.setEnabled(false);		
	}

	@Override
	public void focusLost(FocusEvent arg0) {
		Localizer.debugLog("Focus lost in the inspection document");
		// Every focus loss triggers a save, so edits are written as soon as the user leaves the
		// editor.
		saveDocument();
		Main.frame.cutButton2.setEnabled(true);
		Main.frame.copyButton.setEnabled(true);
		Main.frame.pasteButton.setEnabled(true);
	}
}
