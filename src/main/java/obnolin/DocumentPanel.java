/*
 * A Swing panel for choosing a document file from the Data/Documents folder under
 * MainFrame.appDirectory, opening it into a DocumentEditorPanel shown in the center, and recording
 * in MainFrame.templateInfo which section the document comes before and whether it prints on the
 * same page. Both combo boxes send their events to this one panel, which tells them apart by
 * component name, "Documents" or "Sections". The document list is reread from the folder each time
 * its popup opens. The section list is rebuilt from PanelTabbedPane with three fixed leading
 * entries, so section index i of 3 or more maps to pane i − 3.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.Collator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Acts as action and popup listener for its own combo boxes; the buttons and check box get
 * separate listener objects that are given this panel.
 */
public class DocumentPanel extends JPanel implements
		ActionListener, PopupMenuListener
{

	/**
	 * Until the first popup or updateComboBox call, both combos hold only the blank entries set in
	 * buildUI.
	 */
	public DocumentPanel()
	{
		buildUI();
	}

	/**
	 * Refills the document combo and then the section combo; popupMenuWillBecomeVisible calls this
	 * before the document list opens, and deleteDocument and createDocument call it after changing
	 * the folder.
	 */
	public void updateComboBox()
	{
		Localizer.debugLog("In updateComboBox");
		//Get an array (list) of documents in the documents directory:
		
		String[] documents = new String[listDocumentFiles().length + 1];
		// Index 0 is the prompt; sortStrings never moves the first entry, so the prompt stays on
		// top after sorting.
		documents[0] = Localizer.translate("Select_Document", Localizer.STYLE_PLAIN);
		System.arraycopy(listDocumentFiles(), 0, documents, 1, listDocumentFiles().length);

		sortStrings(Collator.getInstance(), documents);

		// The new model selects its first entry, the prompt, so the check below passes each time
		// and the section list is rebuilt too.
		documentCombo.setModel(new DefaultComboBoxModel<String>((String[]) documents));
		
		//Update the section combo box accordingly:
		if(documentCombo.getSelectedIndex() != -1)
		{
			// Three fixed entries plus one per pane; with 4 panes the array has 7 slots, and pane
			// names 1 to 4 fill slots 3 to 6, so getPaneNames must hold one more entry than
			// getPaneCount.
			String[] sections = new String[PanelTabbedPane.getPaneCount() + 3];

			sections[0] = Localizer.translate("Dont_Include", Localizer.STYLE_PLAIN);
			sections[1] = Localizer.translate("Summary", Localizer.STYLE_PLAIN);
			sections[2] = "In Texas Intro";
			System.arraycopy(PanelTabbedPane.getPaneNames(), 1, sections, 3, PanelTabbedPane.getPaneCount());
			sectionCombo.setModel(new DefaultComboBoxModel<String>((String[])sections));
		}
	}
	
	/**
	 * Returns bare file names accepted by DocumentFileFilter, not paths; File.list gives null if
	 * the folder cannot be listed.
	 */
	public String[] listDocumentFiles()
	{
		String dirName = MainFrame.appDirectory+"/Data/Documents";
		File dir = new File(dirName);
		
		return dir.list(new DocumentFileFilter(this));
	}
	
	/**
	 * Runs just before either drop-down opens, so added files and renamed sections show up;
	 * refreshing the document list also resets its selection to the prompt.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		Localizer.debugLog("JComboBox for ItemArea about to become visible");
		//Update the name of the section before this document is displayed, in case the section name was changed.
		JComboBox temp = (JComboBox) e.getSource();
		if(temp.getName().equals("Documents"))
			updateComboBox();
		else if(temp.getName().equals("Sections") && (documentCombo.getSelectedIndex() != -1))
		{
			String[] sections = new String[PanelTabbedPane.getPaneCount() + 3];

			sections[0] = Localizer.translate("Dont_Include", Localizer.STYLE_PLAIN);
			sections[1] = Localizer.translate("Summary", Localizer.STYLE_PLAIN);
			sections[2] = "In Texas Intro";
			System.arraycopy(PanelTabbedPane.getPaneNames(), 1, sections, 3, PanelTabbedPane.getPaneCount());
			sectionCombo.setModel(new DefaultComboBoxModel<String>((String[])sections));
		}
		Localizer.debugLog("update combobox completed");
	}
	
	/**
	 * Nothing to do here; only the will-become-visible event is used.
	 */
	public void popupMenuCanceled(PopupMenuEvent e)
	{
		
	}
	
	/**
	 * Nothing to do here; only the will-become-visible event is used.
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{

	}
	
	 /**
	  * Document combo with a real file chosen: rebuild the view and sync the section combo and
	  * check box. Document combo on the prompt: ignore. Section combo: store or remove the
	  * document's location.
	  */
	 public void actionPerformed(ActionEvent e)
	 {
		//If the user selects an item from the documents combo box:
		 Localizer.debugLog ("Action performed on the combobox: " + ((JComboBox)e.getSource()).getName());
		if( (((JComboBox)e.getSource()).getName().equals("Documents")) && documentCombo.getSelectedIndex()>0)
		{
			Localizer.debugLog("ActionPerformed Index is: " + documentCombo.getSelectedIndex());
			if(documentCombo.getSelectedIndex() != -1)
			{
				Localizer.debugLog("Removing document from JPanel");
				// Drops the previous editor panel; the north controls are re-added because
				// removeAll took them out as well.
				removeAll();
				add(northPanel, java.awt.BorderLayout.NORTH);
			}
			
			openDocument((String)documentCombo.getSelectedItem());

			// currentDocument is null when openDocument failed, so the center stays empty.
			if (currentDocument != null)
				add(currentDocument, java.awt.BorderLayout.CENTER);

			//Set the section combo box accordingly:
			String paneID = MainFrame.templateInfo.getPaneIDForFileName((String)documentCombo.getSelectedItem());
			
			Localizer.debugLog("PaneID of document: " + paneID);
			
			// A null pane ID means the document has no stored location, and the section combo
			// keeps its current choice. Each setSelectedIndex call below also fires this listener
			// for the section combo, which writes the same location back to templateInfo.
			if (paneID != null)
			{
				if(paneID.equals("Summary"))
					sectionCombo.setSelectedIndex(1);
				else if (paneID.equals("In Texas Intro"))
					sectionCombo.setSelectedIndex(2);
				else
				{
					int row = PanelTabbedPane.indexOfPaneID(paneID);
					Localizer.debugLog("Row of " + paneID + " is " + row);
					// Pane row 0 sits at combo index 3, after the three fixed entries.
					if (row != -1)
						sectionCombo.setSelectedIndex(row + 3);
				}
			}
			
			// setSelected does not fire an action event, so the print-on-page listener is not
			// triggered by this restore.
			printOnPageCheckBox.setSelected(MainFrame.templateInfo.getDocumentPrintOnPageOption((String)documentCombo.getSelectedItem()));
			
			// The child components changed, so layout must be recomputed and the panel redrawn.
			revalidate();
			repaint();
			
		}
		else if (((JComboBox)e.getSource()).getName().equals("Documents"))
			return;
		else if (sectionCombo.getSelectedIndex() == 0)
		{
			// "Don't include" (index 0) drops the document from the template.
			MainFrame.templateInfo.removeDocumentLocation((String)documentCombo.getSelectedItem());
		}
		else
		{
			Localizer.debugLog("A section was chosen for the document to come after");
			// Index 5, for example, stores the pane ID of pane 2.
			if (sectionCombo.getSelectedIndex() > 2 )
				MainFrame.templateInfo.updateDocumentLocation(PanelTabbedPane.getPane(sectionCombo.getSelectedIndex()-3).getPaneID(), (String)documentCombo.getSelectedItem());
			else if (sectionCombo.getSelectedIndex() == 1)
				MainFrame.templateInfo.updateDocumentLocation("Summary", (String)documentCombo.getSelectedItem());
			else if (sectionCombo.getSelectedIndex() == 2)
				MainFrame.templateInfo.updateDocumentLocation("In Texas Intro", (String)documentCombo.getSelectedItem());
		}
	}
	 
	 //fileName is just the name of the file, not a path
	 public void openDocument(String fileName)
	{
		Localizer.debugLog("Opening: " + fileName);
		
		// The file is read back as a DocumentData bean written in java.beans XML form; any cast or
		// decoding failure falls into the generic catch below.
		DocumentData docData = new DocumentData();
		currentDocument = null; // stays null when the file can't be read, so no other document stands in for it
		
		try
		{
			File docFile = new File(MainFrame.appDirectory+"/Data/Documents/" + fileName);
			XMLDecoder di = new XMLDecoder(new BufferedInputStream(new FileInputStream(docFile)));
			docData = (DocumentData) di.readObject();
			
	        currentDocument = new DocumentEditorPanel(docData);
			titleLabel.setText("Current Document Title: " + currentDocument.getDocumentName());
			
			Localizer.debugLog(docData.getDocumentText());
			
			di.close();
		} 
		catch (FileNotFoundException e) 
		{
			// Failures are only logged; currentDocument stays null and the title label keeps its
			// previous text.
			e.printStackTrace();
			Localizer.debugLog(fileName + " not found");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Localizer.debugLog("An unexpected error occurred");
		}
	}

	//Quick bubble sort for use on string arrays; the first entry stays in place
	public static void sortStrings(Collator c, String[] array)
	{
		// Arrays of length 0 or 1 are left as they are, since the loops start at index 1. Order
		// comes from the Collator's locale rules, so case and accents compare as the user's locale
		// expects.
		if(array.length ==1)
		return;
		// After pass i, slot i holds the smallest remaining entry; for {prompt, "b", "a"}, pass 1
		// swaps to {prompt, "a", "b"}.
		for (int i = 1; i < array.length; i++)
		{
			for (int j = (i + 1); j < array.length; j++)
			{
				if (c.compare(array[i], array[j]) > 0)
				{
					String temp = array[i];

					array[i] = array[j];
					array[j] = temp;
				}
			}
		}
	}

    /**
     * Listeners are attached before the placeholder models are set; setModel fires no action
     * event, so building the UI does not trigger actionPerformed.
     */
    private void buildUI()
    {
        northPanel = new JPanel();
        spacerLabel = new JLabel();
        formPanel = new JPanel();
        documentRow = new JPanel();
        fileNameLabel = new JLabel();
        documentCombo = new JComboBox<String>();
        documentCombo.addPopupMenuListener(this);
        documentCombo.addActionListener(this);
        addDocumentButton = new JButton();
        removeDocumentButton = new JButton();
        titlePanel = new JPanel();
        titleLabel = new JLabel();
        sectionRow = new JPanel();
        includeDocumentLabel = new JLabel();
        	sectionCombo = new JComboBox<String>();
            sectionCombo.addActionListener(this);
        printOnPageCheckBox = new JCheckBox();

        setLayout(new BorderLayout());

        spacerLabel.setText(" ");
        northPanel.add(spacerLabel);

        formPanel.setLayout(new BoxLayout(formPanel, BoxLayout.Y_AXIS));

        documentRow.setLayout(new BoxLayout(documentRow, BoxLayout.LINE_AXIS));

        fileNameLabel.setText("File Name:");
        // The translated text replaces the English default set just above.
        fileNameLabel.setText(Localizer.translate("File_Name", Localizer.STYLE_PLAIN));
        documentRow.add(fileNameLabel);

        documentCombo.setModel(new DefaultComboBoxModel<String>(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", ""}));
        
        documentCombo.setName("Documents");
        // The prototype value fixes the combo width, so long or short file names do not change the
        // row layout.
        documentCombo.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
        
        documentRow.add(documentCombo);

        addDocumentButton.setText("Add New document");
        addDocumentButton.setText(Localizer.translate("Add_Document", Localizer.STYLE_PLAIN));
        
        addDocumentButton.addActionListener(new AddDocumentListener(this));
        documentRow.add(addDocumentButton);

        removeDocumentButton.setText("Remove Document");
        removeDocumentButton.setText(Localizer.translate("Remove_Document", Localizer.STYLE_PLAIN));
        
        removeDocumentButton.addActionListener(new RemoveDocumentListener(this));
        documentRow.add(removeDocumentButton);

        formPanel.add(documentRow);
        
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.LINE_AXIS));

        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setLabelFor(titleLabel);
        titlePanel.add(titleLabel);
        
        formPanel.add(titlePanel);

        sectionRow.setLayout(new BoxLayout(sectionRow, BoxLayout.LINE_AXIS));
        
        includeDocumentLabel.setText("Include Document In Current Template Before Section:");
        includeDocumentLabel.setText(Localizer.translate("Include_Document", Localizer.STYLE_PLAIN));
        sectionRow.add(includeDocumentLabel);
        
        sectionCombo.setModel(new DefaultComboBoxModel<String>(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""}));
        // Fixes the section combo at 200 pixels wide so the row does not stretch with pane names.
        sectionCombo.setMaximumSize(new Dimension(200, 500));
        sectionCombo.setMinimumSize(new Dimension(200, 18));
        sectionCombo.setName("Sections");
        sectionRow.add(sectionCombo);
        
        formPanel.add(sectionRow);

        printOnPageCheckBox.setText("Check box to include document on same page as section. This is useful for section introductions.");
        printOnPageCheckBox.setAlignmentX(0.5F);
        printOnPageCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        printOnPageCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        printOnPageCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
        printOnPageCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // The translated text replaces the English sentence set earlier.
        printOnPageCheckBox.setText(Localizer.translate("Check_Document", Localizer.STYLE_PLAIN));
        printOnPageCheckBox.addActionListener(new PrintOnPageListener(this));
        formPanel.add(printOnPageCheckBox);

        northPanel.add(formPanel);

        add(northPanel, BorderLayout.NORTH);
    }

    /**
     * Stores the option under whatever entry is currently selected in the document combo.
     */
    void setPrintOnPage(ActionEvent evt)
    {
		if(documentCombo.getSelectedIndex() != -1)
			MainFrame.templateInfo.setDocumentPrintOnPageOption((String)documentCombo.getSelectedItem(), printOnPageCheckBox.isSelected());
    }

    /**
     * Does nothing unless a document is open; only the YES choice of the yes/no/cancel dialog
     * deletes anything.
     */
    final void deleteDocument(ActionEvent evt) 
    {
    	if (currentDocument == null)
    		return;
    	int response = JOptionPane.showConfirmDialog(this, "Are you sure you want to permanently delete the document: "
    			+ currentDocument.getDocumentName()+ "?");

    	Localizer.debugLog("Delete choice: " + response);

    	if(response == JOptionPane.YES_OPTION)
    	{
    		
    		//Delete the current document:
    		Localizer.debugLog("Document File Name: " + currentDocument.getFileName());
    		
    		File docToDelete = new File(MainFrame.appDirectory+"/Data/Documents/"+currentDocument.getFileName());
    		
    		// The template's location entry is removed only when the file was found, so a missing
    		// file leaves templateInfo untouched.
    		if(docToDelete.exists())
    		{
    		Localizer.debugLog (currentDocument.getFileName()+"has been deleted? " + docToDelete.delete());
    		MainFrame.templateInfo.removeDocumentLocation(currentDocument.getFileName());
    		}
    		else
    			Localizer.debugLog("Document does not exist");
    		
    		// Rebuilding the list puts the selection back on the prompt.
    		updateComboBox();
    		
    		removeAll();
    		add(northPanel, BorderLayout.NORTH);
    		//The first entry is the "select document" prompt, so a document is only left beyond it
    		if(documentCombo.getItemCount() >1)
    		{
        		openDocument((String)documentCombo.getItemAt(1));
    			// Selecting index 1 fires actionPerformed, which reopens the same file and adds
    			// its editor to the center, replacing the panel prepared by the call above.
    			documentCombo.setSelectedIndex(1);
    		}
    		
    	}
    }

    /**
     * Cancel returns null and leaves everything unchanged; an empty name is refused with an error
     * dialog.
     */
    final void createDocument(ActionEvent evt)
    {
        String name = JOptionPane.showInputDialog(this, "<html>Enter the name of your new document.</html>", "");

        if (name == null)
        {
            return;
        }
        else if(name.length() == 0)
        {
        	JOptionPane.showMessageDialog(this, "Document name cannot be blank.", "Invalid name", JOptionPane.ERROR_MESSAGE);
        	return;
        }

        //Create a new document editor panel:
        currentDocument = new DocumentEditorPanel(name);

		// Only clears the center when a real document is selected; at the prompt the panel is left
		// as is before the new editor is added.
		if(documentCombo.getSelectedIndex() > 0)
		{
			Localizer.debugLog("Removing document from JPanel");
			removeAll();
			add(northPanel, java.awt.BorderLayout.NORTH);
		}
		
        updateComboBox();
		titleLabel.setText(Localizer.translate("Document_Title",Localizer.STYLE_PLAIN) + ": " + currentDocument.getDocumentName());
		
		// If the file name is among the refreshed entries, this fires actionPerformed for the
		// document combo, which reloads it from the folder and rebuilds the panel.
		documentCombo.setSelectedItem(currentDocument.getFileName());

		add(currentDocument, java.awt.BorderLayout.CENTER);

		revalidate();
		repaint();
    }

    private JButton addDocumentButton;
    private JPanel documentRow;
    private JLabel titleLabel;
    /**
     * Holds file names sorted after the prompt at index 0; actionPerformed and
     * popupMenuWillBecomeVisible find it by the name "Documents".
     */
    private JComboBox documentCombo;
    private JLabel fileNameLabel;
    private JCheckBox printOnPageCheckBox;
    private JLabel spacerLabel;
    private JPanel titlePanel;
    private JPanel northPanel;
    private JPanel formPanel;
    private JButton removeDocumentButton;

    private JLabel includeDocumentLabel;
    /**
     * Index 0 excludes the document, 1 is Summary, 2 is "In Texas Intro", and 3 onward are panes
     * in PanelTabbedPane order.
     */
    private JComboBox sectionCombo;
    private JPanel sectionRow;
    
    /**
     * Null before the first document opens and after a failed open; deleteDocument reads its file
     * name, and actionPerformed and createDocument place it in the center.
     */
    DocumentEditorPanel currentDocument;
}
