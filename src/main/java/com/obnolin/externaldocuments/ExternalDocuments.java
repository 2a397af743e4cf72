/*
 * Swing panel that lets the user attach external PDF files to a report and choose where in the
 * report each one is printed. The left side holds one row panel per added document, and the right
 * side is a drag-and-drop tree whose fixed nodes are print locations (start, after cover, after
 * sections with one node per tabbed pane, end) and whose leaf nodes are documents keyed by serial
 * number. While editing, placement lives only in the tree. flattenTree copies it into
 * dataContainer's location mapping, which save writes as XML to the temp directory and
 * loadSavedValues reads back and turns into a rebuilt tree. At print time
 * printExternalDocsForSection looks up a location key in that mapping and copies each document's
 * pages into the output PDF.
 */
package com.obnolin.externaldocuments;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.javafx.application.PlatformImpl;

import obnolin.CheckedXmlDecoder;
import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;
import obnolin.PanelTabbedPane;
import obnolin.TimedMessageDialog;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javafx.stage.FileChooser;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

public class ExternalDocuments extends javax.swing.JPanel
{
	
    /**
     * Static, so the last folder a PDF was picked from is shared by every instance and used as the
     * chooser's starting folder next time.
     */
    static File directoryName = null;
    /**
     * Written inside the JavaFX runnable in addDocumentBtnActionPerformed and read after
     * runAndWait returns; null means the chooser was cancelled.
     */
    File file = null;
    /**
     * Holds listOfDocuments (serial number string to bean) and documentLocationMapping (location
     * key to ordered list of serial number strings).
     */
    DocumentsListAndMapping dataContainer = null;
    DNDDocumentTree arrangeDocsTree ;
    /**
     * Kept so newly added documents can be appended under the end node without searching the tree;
     * rebuildTree replaces it along with the tree.
     */
    DocumentNode endNode;

    public ExternalDocuments()
    {
        initComponents();
        dataContainer = new DocumentsListAndMapping();

        initTree();

        // A proportional divider location only takes effect once the split pane has a size, so it
        // is deferred until after layout. The divider is then locked and hidden so the user cannot
        // resize the two sides.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                mainPanel.setDividerLocation(.8);
                mainPanel.setEnabled(false);
                mainPanel.setDividerSize(0);
            }
        });
    }

    public DocumentsListAndMapping getDataContainer() {
        return dataContainer;
    }

    public void setDataContainer(DocumentsListAndMapping dataContainer) {
        this.dataContainer = dataContainer;
    }

    public void setFile(File file){
        this.file = file;
    }

    public static final String ROOT_NODE_KEY = "ROOT";
    public static final String ROOT_NODE_NAME = "Root";

    public static final String START_NODE_KEY = "START";
    public static final String START_NODE_NAME = "Start of the Report";

    public static final String COVER_NODE_KEY = "COVER";
    public static final String COVER_NODE_NAME = "After Cover Page";

    public static final String GLOSSARY_NODE_KEY = "GLOSSARY";
    
    public static final String SECTIONS_NODE_KEY = "SECTIONS";
    public static final String SECTIONS_NODE_NAME = "After Sections";
    
    /**
     * Read from MainFrame.templateInfo when the class is initialised, so templateInfo must already
     * be set by then, and later template changes do not rename this node or the summary node.
     */
    public static final String GLOSSARY_NODE_NAME =
            MainFrame.templateInfo.getGlossaryTitle();
    
    public static final String BACKPHOTOS_NODE_KEY = "BACKPHOTOS";
    public static final String BACKPHOTOS_NODE_NAME = "Photos at the End";

    public static final String EARTHQUAKE_NODE_KEY = "EARTHQUAKE";
    public static final String EARTHQUAKE_NODE_NAME = "Earthquake Report";

    public static final String SUMMARY_NODE_KEY = "SUMMARY";
    public static final String SUMMARY_NODE_NAME =
            MainFrame.templateInfo.getSummaryTitle();
    
    public static final String END_NODE_KEY = "END";
    public static final String END_NODE_NAME = "End of the Report";
    
    /**
     * Builds the initial empty location tree and gives each location node except root and
     * after-sections an empty list in the mapping. The summary node goes either first or last
     * under after-sections, depending on getSummaryAtEnd, so exactly one of the two summary
     * branches runs.
     */
    private void initTree()
    {
        DocumentNode rootNode = new DocumentNode(ROOT_NODE_NAME, true, ROOT_NODE_KEY);

        DocumentNode coverNode = new DocumentNode(COVER_NODE_NAME, true, COVER_NODE_KEY);        
        dataContainer.documentLocationMapping.put(COVER_NODE_KEY, new ArrayList<String>());

        DocumentNode startNode = new DocumentNode(START_NODE_NAME, true, START_NODE_KEY);
        dataContainer.documentLocationMapping.put(START_NODE_KEY, new ArrayList<String>());
        
        DocumentNode afterSectionsNode = new DocumentNode(SECTIONS_NODE_NAME, true, SECTIONS_NODE_KEY);
        
        endNode = new DocumentNode(END_NODE_NAME, true, END_NODE_KEY);
        dataContainer.documentLocationMapping.put(END_NODE_KEY, new ArrayList<String>());

        rootNode.add(startNode);
        rootNode.add(coverNode);

        if(!MainFrame.templateInfo.getSummaryAtEnd())
        {
            DocumentNode summaryAtEnd = new DocumentNode(SUMMARY_NODE_NAME, true, SUMMARY_NODE_KEY);
            afterSectionsNode.add(summaryAtEnd);
            dataContainer.documentLocationMapping.put(SUMMARY_NODE_KEY, new ArrayList<String>());
        }
        
        // One location node per tabbed pane, keyed by the pane ID, in pane order.
        for(int i = 0;i < PanelTabbedPane.getPaneCount();i++)
        {
            PanelTabbedPane pane = PanelTabbedPane.getPane(i);
            DocumentNode paneNode = new DocumentNode(pane.getTabbedPaneName(),true,pane.getPaneID());
            afterSectionsNode.add(paneNode);
            dataContainer.documentLocationMapping.put(pane.getPaneID(), new ArrayList<String>());
        }        

        DocumentNode backPhotosNode = new DocumentNode(BACKPHOTOS_NODE_NAME, true, BACKPHOTOS_NODE_KEY);
        afterSectionsNode.add(backPhotosNode);
        dataContainer.documentLocationMapping.put(BACKPHOTOS_NODE_KEY, new ArrayList<String>());

        DocumentNode earthquakeNode = new DocumentNode(EARTHQUAKE_NODE_NAME, true, EARTHQUAKE_NODE_KEY);
        afterSectionsNode.add(earthquakeNode);
        dataContainer.documentLocationMapping.put(EARTHQUAKE_NODE_KEY, new ArrayList<String>());

        if(MainFrame.templateInfo.isGlossaryPrintingEnabled())
        {
            DocumentNode glossaryNode = new DocumentNode(GLOSSARY_NODE_NAME, true, GLOSSARY_NODE_KEY);
            afterSectionsNode.add(glossaryNode);
            dataContainer.documentLocationMapping.put(GLOSSARY_NODE_KEY, new ArrayList<String>());
        }

        if(MainFrame.templateInfo.getSummaryAtEnd())
        {
            DocumentNode summaryAtEnd = new DocumentNode(SUMMARY_NODE_NAME, true, SUMMARY_NODE_KEY);
            afterSectionsNode.add(summaryAtEnd);
            dataContainer.documentLocationMapping.put(SUMMARY_NODE_KEY, new ArrayList<String>());
        }

        rootNode.add(afterSectionsNode);
        rootNode.add(endNode);

        // Large icons give rows 40 pixels high here, while rebuildTree uses 30.
        arrangeDocsTree = new DNDDocumentTree(rootNode);
        if(MainFrame.largeIcons)
        	arrangeDocsTree.setRowHeight(40);
        arrangeDocsTreeScrollPane.setViewportView(arrangeDocsTree);

        arrangeDocsTree.expandAll(true);
    }

    /**
     * Called from within the constructor to build the form: the document
     * list on the left and the arrangement tree on the right.
     */
    private void initComponents() {

        mainPanel = new javax.swing.JSplitPane();
        addRemoveDocsContainer = new javax.swing.JPanel();
        addRemoveDocsScrollPane = new javax.swing.JScrollPane();
        addRemoveDocsPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        addDocumentBtn = new javax.swing.JButton();
        arrangeDocsContainer = new javax.swing.JPanel();
        arrangeDocsTreeScrollPane = new javax.swing.JScrollPane();

        setLayout(new java.awt.BorderLayout());

        // Only a starting value; the constructor's deferred call replaces it with 80 percent.
        mainPanel.setDividerLocation(10);

        addRemoveDocsContainer.setBorder(javax.swing.BorderFactory.createTitledBorder("Add/Remove PDF Documents"));
        addRemoveDocsContainer.setLayout(new java.awt.BorderLayout());

        addRemoveDocsScrollPane.setBackground(getBackground());

        addRemoveDocsPanel.setLayout(new javax.swing.BoxLayout(addRemoveDocsPanel, javax.swing.BoxLayout.Y_AXIS));
        addRemoveDocsScrollPane.setViewportView(addRemoveDocsPanel);

        addRemoveDocsContainer.add(addRemoveDocsScrollPane, java.awt.BorderLayout.CENTER);

        addDocumentBtn.setText("Add Document");
        addDocumentBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addDocumentBtnActionPerformed(evt);
            }
        });
        buttonPanel.add(addDocumentBtn);

        addRemoveDocsContainer.add(buttonPanel, java.awt.BorderLayout.NORTH);

        mainPanel.setLeftComponent(addRemoveDocsContainer);

        arrangeDocsContainer.setBorder(javax.swing.BorderFactory.createTitledBorder("Arrange Documents"));
        arrangeDocsContainer.setLayout(new javax.swing.BoxLayout(arrangeDocsContainer, javax.swing.BoxLayout.LINE_AXIS));
        arrangeDocsContainer.add(arrangeDocsTreeScrollPane);

        mainPanel.setRightComponent(arrangeDocsContainer);

        add(mainPanel, java.awt.BorderLayout.CENTER);
    }

    /**
     * Lets the user pick a PDF, checks that it can be opened with full permissions, and then adds
     * a row panel, a bean in listOfDocuments and a leaf under the end node. The location mapping
     * is not touched here; flattenTree picks the new leaf up from the tree on save.
     */
    final void addDocumentBtnActionPerformed(java.awt.event.ActionEvent evt) {
        
        // The chooser runs on the JavaFX thread, and runAndWait blocks this Swing thread until the
        // dialog closes. The frame is flagged for exactly that span.
        Main.frame.setFileChooserVisible(true);
        PlatformImpl.runAndWait(new Runnable()
        {	
        	@Override
            public void	run()
            {
        		FileChooser chooser = new FileChooser();
                  
                  String parentDirectory = System.getProperty("user.home");

                  // A remembered file path falls back to its parent folder. Any path that no
                  // longer exists is ignored, and the chooser keeps its own default.
                  if (directoryName != null) {
                     Localizer.debugLog("directoryName != null");
                     if (directoryName.isDirectory()) {
                     	Localizer.debugLog("directory before setting: " + directoryName);
                     	parentDirectory = directoryName.getAbsolutePath();
                       	Localizer.debugLog("directory after setting filterPath: "+ parentDirectory);
                     } else {
                     	Localizer.debugLog("file before setting: " + directoryName);
                     	parentDirectory = directoryName.getParent();
                       	Localizer.debugLog("file after setting filterPath: "+ parentDirectory);
                     }
                  }
                  
                  if (parentDirectory != null) {
          			File parentDir = new File(parentDirectory);
          			if (parentDir.exists()) {
          				chooser.setInitialDirectory(parentDir);
          				Localizer.debugLog("parentDirectory: " + chooser.getInitialDirectory().getAbsolutePath());
          			}
          		}                 
                 
    			FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter(
    				"PDF Files", "*.pdf");
                
    			chooser.getExtensionFilters().add(extFilter);
    			Localizer.debugLog("Extensions Set");
    			
                Localizer.debugLog("Opening FileChooser");
    			file = chooser.showOpenDialog(null);
                Localizer.debugLog("Opened FileChooser");
        	}
        });
        Main.frame.setFileChooserVisible(false);
        
        // A cancelled dialog leaves file null, so nothing is added.
        if(file != null)
        {
            directoryName = file.getParentFile();
            try
            {
                PdfReader reader = new PdfReader(file.getAbsolutePath());
                reader.getNumberOfPages();
                // An encrypted file is reopened with a fixed owner password. If it still lacks
                // full permissions, the thrown exception is caught below, which shows the same
                // unreadable-PDF message as a parse failure and stops.
                if (reader.isEncrypted()){
                	reader = new PdfReader(file.getAbsolutePath(),"abracadabra!@#$".getBytes());
					if (!reader.isOpenedWithFullPermissions()) {
						throw (new Exception());
					}
                }
                
            }
            catch(Exception e)
            {
                Localizer.debugLog("PdfReader failed to read file. IOException/locked pdf.");

                JOptionPane.showMessageDialog(
                    this, Localizer.translate("Unreadable_Pdf_Message",Localizer.STYLE_HTML),
                    Localizer.translate("Unreadable_Pdf_Title",Localizer.STYLE_PLAIN),
                    JOptionPane.ERROR_MESSAGE);
                
                return;
            }

            try {
                // Each dialog is created with a 1000 value, presumably a display time; the second
                // one confirms the add.
                TimedMessageDialog dialog = new TimedMessageDialog(
                    null, 1000, "<br>Adding document...please wait...");
                dialog.show();

                ExternalDocumentBean bean = new ExternalDocumentBean();
                DocumentsRowPanel rowPanel = new DocumentsRowPanel(this, bean, file);
                addRemoveDocsPanel.add(rowPanel);
                // The bean's serial number, as a string, is the key shared by listOfDocuments, the
                // tree leaf's node ID and the location mapping lists.
                dataContainer.listOfDocuments.put(bean.getSerialNo() + "", bean);
                addRemoveDocsPanel.revalidate();

                // Reloading only the end node's subtree makes the new leaf appear without
                // collapsing the rest of the tree.
                endNode.add(new DocumentNode(file.getName(), false, bean.getSerialNo() + ""));
                ((DefaultTreeModel)arrangeDocsTree.getModel()).reload(endNode);
                repaint();
                
                dialog = new TimedMessageDialog(
                    null, 1000, "<br>Document added successfully...");
                dialog.show();
            }

            catch(Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(
                    this, Localizer.translate("Unreadable_Pdf_Message",Localizer.STYLE_HTML),
                    Localizer.translate("Unreadable_Pdf_Title",Localizer.STYLE_PLAIN),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * flattenTree runs first so the saved mapping matches the current tree order. The XML file
     * always has the same name in the temp directory and is marked for deletion when the JVM
     * exits. Returns null if writing fails.
     */
    public File save() {
        flattenTree();
        File saveFile = new File(Main.tempDirectory + "/ExternalDocs.xml");
        saveFile.deleteOnExit();

        try {
            FileOutputStream fos = new FileOutputStream(saveFile);
            XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(fos));
            encoder.writeObject(dataContainer);
            encoder.close();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return saveFile;
    }
    
    /**
     * Reads the file written by save. If the file is missing or cannot be decoded, dataContainer
     * becomes a new empty container and false is returned, so callers always see a non-null
     * container.
     */
    private boolean open()
    {
        File saveFile = new File(Main.tempDirectory + "/ExternalDocs.xml");
        if(saveFile.exists())
        {
            try
            {
                FileInputStream is = new FileInputStream(saveFile);
                XMLDecoder decoder = new CheckedXmlDecoder(new BufferedInputStream(is));
                dataContainer = (DocumentsListAndMapping)decoder.readObject();
                decoder.close();
                is.close();
                return true;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                dataContainer = new DocumentsListAndMapping();
                return false;
            }
        }
        else
        {
            dataContainer = new DocumentsListAndMapping();
            return false;
        }
    }

    /**
     * The return value of open is ignored, so a missing file yields an empty document list and a
     * tree holding only location nodes. Row panels are recreated in the map's iteration order;
     * tree order comes from the mapping.
     */
    public void loadSavedValues()
    {
        Localizer.debugLog("In ExternalDocuments loadSavedValues...");
        try {
            open();
            addRemoveDocsPanel.removeAll();
            Iterator iterator = dataContainer.listOfDocuments.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                DocumentsRowPanel rowPanel = new DocumentsRowPanel(this, (ExternalDocumentBean)entry.getValue());
                addRemoveDocsPanel.add(rowPanel);
            }

            rebuildTree();
            repaint();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, Localizer.translate("Error_Opening_ExDocs_Message", Localizer.STYLE_HTML), Localizer.translate("Error_Opening_ExDocs_Title", Localizer.STYLE_HTML), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Recreates the location tree from the mapping, in the same layout as initTree, and hangs each
     * mapped document under its location node. Every key placed is recorded so that documents
     * mapped to a location that no longer exists still appear, under the end node.
     */
    public void rebuildTree() {
        /**
         * Keys of the location nodes placed in the tree below. Documents
         * mapped to any other key are put under the end node.
         */
        HashSet<String> addedNodeKeys = new HashSet();
        
        DocumentNode rootNode = new DocumentNode(ROOT_NODE_NAME, true, ROOT_NODE_KEY);

        DocumentNode startNode = new DocumentNode(START_NODE_NAME, true, START_NODE_KEY);
        addNodes(startNode, startNode.getNodeID());
        addedNodeKeys.add(startNode.getNodeID());
        rootNode.add(startNode);

        DocumentNode coverNode = new DocumentNode(COVER_NODE_NAME, true, COVER_NODE_KEY);
        addNodes(coverNode, coverNode.getNodeID());
        addedNodeKeys.add(coverNode.getNodeID());
        rootNode.add(coverNode);

        DocumentNode afterSectionsNode = new DocumentNode(SECTIONS_NODE_NAME, true, SECTIONS_NODE_KEY);
        
        if(!MainFrame.templateInfo.getSummaryAtEnd()) {
            DocumentNode summaryAtEnd = new DocumentNode(SUMMARY_NODE_NAME, true, SUMMARY_NODE_KEY);
            addNodes(summaryAtEnd, summaryAtEnd.getNodeID());
            addedNodeKeys.add(summaryAtEnd.getNodeID());
            afterSectionsNode.add(summaryAtEnd);
        }

        for(int i = 0;i < PanelTabbedPane.getPaneCount();i++) {
            PanelTabbedPane pane = PanelTabbedPane.getPane(i);
            DocumentNode paneNode = new DocumentNode(pane.getTabbedPaneName(),true,pane.getPaneID());
            // A pane added since the save gets an empty list so flattenTree and printing find a
            // key. An existing pane gets its saved documents.
            if(dataContainer.documentLocationMapping.get(pane.getPaneID()) == null)
                dataContainer.documentLocationMapping.put(pane.getPaneID(),new ArrayList<String>());
            else {
                addNodes(paneNode, pane.getPaneID());
            }
            addedNodeKeys.add(pane.getPaneID());
            afterSectionsNode.add(paneNode);
        }

        DocumentNode backPhotosNode = new DocumentNode(BACKPHOTOS_NODE_NAME, true, BACKPHOTOS_NODE_KEY);
        addNodes(backPhotosNode, backPhotosNode.getNodeID());
        addedNodeKeys.add(backPhotosNode.getNodeID());
        afterSectionsNode.add(backPhotosNode);

        DocumentNode earthquakeNode = new DocumentNode(EARTHQUAKE_NODE_NAME, true, EARTHQUAKE_NODE_KEY);
        addNodes(earthquakeNode, earthquakeNode.getNodeID());
        addedNodeKeys.add(earthquakeNode.getNodeID());
        afterSectionsNode.add(earthquakeNode);

        if(MainFrame.templateInfo.isGlossaryPrintingEnabled()) {
            DocumentNode glossaryNode = new DocumentNode(GLOSSARY_NODE_NAME, true, GLOSSARY_NODE_KEY);
            // Same treatment for the glossary when glossary printing is enabled. If it has been
            // disabled since the save, its documents fall through to the end node below.
            if(dataContainer.documentLocationMapping.get(GLOSSARY_NODE_KEY) == null)
                dataContainer.documentLocationMapping.put(GLOSSARY_NODE_KEY,new ArrayList<String>());
            else {
                addNodes(glossaryNode, glossaryNode.getNodeID());
            }
            addedNodeKeys.add(glossaryNode.getNodeID());
            afterSectionsNode.add(glossaryNode);
        }

        if(MainFrame.templateInfo.getSummaryAtEnd()) {
            DocumentNode summaryAtEnd = new DocumentNode(SUMMARY_NODE_NAME, true, SUMMARY_NODE_KEY);
            addNodes(summaryAtEnd, summaryAtEnd.getNodeID());
            addedNodeKeys.add(summaryAtEnd.getNodeID());
            afterSectionsNode.add(summaryAtEnd);
        }

        rootNode.add(afterSectionsNode);
        
        endNode = new DocumentNode(END_NODE_NAME, true, END_NODE_KEY);
        addNodes(endNode, endNode.getNodeID()); 
        addedNodeKeys.add(endNode.getNodeID());

        //documents mapped to location keys that have no node in the tree go to the end node
        Iterator it = dataContainer.documentLocationMapping.entrySet().iterator();
		// Example: documents saved under a pane ID whose pane has since been removed are not in
		// addedNodeKeys, so they are added under the end node after the end node's own documents.
		// The after-sections key that flattenTree writes is also caught here, so any document left
		// directly under that node ends up under End.
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			if (!addedNodeKeys.contains(key)) {
				addNodes(endNode, key); 
			}
		}
        
        rootNode.add(endNode);

        // The old tree component is discarded rather than its model reloaded, so drag-and-drop and
        // expansion start fresh.
        arrangeDocsTree = new DNDDocumentTree(rootNode);
        if(MainFrame.largeIcons)
        	arrangeDocsTree.setRowHeight(30);
        arrangeDocsTreeScrollPane.setViewportView(arrangeDocsTree);

        arrangeDocsTree.expandAll(true);
    }
    
    /**
     * Adds one leaf per serial number mapped to the given location, in list order, labelled with
     * the document's original file name. Every mapped serial number must exist in listOfDocuments.
     * A null list (location never mapped) adds nothing.
     */
    private void addNodes(DocumentNode targetNode, String documentLocationKey)
    {
        ArrayList<String> nodeKeyList = dataContainer.documentLocationMapping.get(documentLocationKey);
        if(nodeKeyList != null)
        {
            for(String nodeKey : nodeKeyList)
            {
                String docName = dataContainer.listOfDocuments.get(nodeKey).getPdfOriginalName();
                targetNode.add(new DocumentNode(docName, false, nodeKey));
            }
        }
    }
    
    /**
     * Returns temp directory paths of the imported copies of the documents mapped to the section,
     * in placement order, skipping those marked not to print. The section key must be in the
     * mapping; printExternalDocsForSection checks this before calling.
     */
    public ArrayList getPdfListFromSectionKey(String sectionKey)
    {
        ArrayList<String> keys = dataContainer.documentLocationMapping.get(sectionKey);
        ArrayList<String> imporetedPdfList = new ArrayList<String>();

        for(String key : keys)
            if(!dataContainer.listOfDocuments.get(key).isDontPrint())
                imporetedPdfList.add(Main.tempDirectory + "/" + dataContainer.listOfDocuments.get(key).getPdfImportedFileName());

        return imporetedPdfList;
    }

    /**
     * Copies every printable document mapped to the section into the output and returns the total
     * pages copied. Start and end sections get each source page as its own output page. Other
     * sections place the pages as centred images in a one-column borderless table added to the
     * current flow. Returns 0 for an unmapped key.
     */
    public int printExternalDocsForSection(PdfWriter docWriter,Document outputDocument,String sectionKey) throws IOException, DocumentException {
    int numberOfPages =0;
        if (dataContainer.getDocumentLocationMapping().containsKey(sectionKey)) {
            ArrayList<String> documentsListForSection = getPdfListFromSectionKey(sectionKey);
            for(String file : documentsListForSection) {
				PdfReader reader = new PdfReader(file);
				// Same fixed-password retry as when adding. A file still without full permissions
				// is skipped and its pages are not counted.
				if (reader.isEncrypted()){
					Localizer.debugLog("Encrypted file encountered...");
					reader = new PdfReader(file,"abracadabra!@#$".getBytes());
				}
				if (!reader.isOpenedWithFullPermissions()) {
					Localizer.debugLog("PdfReader failed to read locked/encrypted file. Skipping file...");
					continue;
				}
                int pages = (reader.getNumberOfPages());
                numberOfPages+=pages;
                Localizer.debugLog("Number of pages being copied : " + pages);
                // Full-page copy: the imported page is drawn at the origin beneath the current
                // page content at its own size, then a new page is started for the next one.
                if(sectionKey.equals(START_NODE_KEY) || sectionKey.equals(END_NODE_KEY))
                {
                    for(int i = 1;i <= pages;i ++)
                    {
                        PdfImportedPage impportedPage = docWriter.getImportedPage(reader,i);
                        PdfContentByte cb = docWriter.getDirectContentUnder();
                        cb.addTemplate(impportedPage, 0, 0);
                        outputDocument.newPage();
                    }
                }
                else
                {
                    PdfPTable table = new PdfPTable(1);
                    table.getDefaultCell().setBorderWidth(0);
                    // Width is chosen from the first page's height in points and applies to every
                    // page of that file. Example: a US Letter page (792) gets 98 percent, an A4
                    // page (842) gets 90 percent, and anything 1000 or taller gets 50 percent.
                    float pageHeight = reader.getPageSize(1).getHeight();
                    if(pageHeight < 800)
                    {
                        table.setWidthPercentage(98);
                        Localizer.debugLog("pageHeight: " + pageHeight + " setWidthPercentage: " + 98);
                    }
                    else if(pageHeight < 1000)
                    {
                        table.setWidthPercentage(90);
                        Localizer.debugLog("pageHeight: " + pageHeight + " setWidthPercentage: " + 90);
                    }
                    else
                    {
                        table.setWidthPercentage(50);
                        Localizer.debugLog("pageHeight: " + pageHeight + " setWidthPercentage: " + 50);
                    }
                    table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    for(int i = 1;i <= pages;i ++)
                    {
                        PdfImportedPage impportedPage = docWriter.getImportedPage(reader,i);
                        table.addCell(Image.getInstance(impportedPage));
                    }
                    outputDocument.add(table);
                }
            }
        }
		return numberOfPages;
    }

    /**
     * Lists the temp directory files for every document, the imported PDF followed by its
     * thumbnail, for packaging with the report.
     */
    public ArrayList getResourcesList()  
    {
        ArrayList imporetedPdfList = new ArrayList();
        for(Map.Entry entry : dataContainer.listOfDocuments.entrySet())
        {
            File pdfFile = new File(Main.tempDirectory + "/" + ((ExternalDocumentBean)entry.getValue()).getPdfImportedFileName());
            imporetedPdfList.add(pdfFile);
            File thumbnailFile = new File(Main.tempDirectory + "/" + ((ExternalDocumentBean)entry.getValue()).getThumbnailFileName());            
            imporetedPdfList.add(thumbnailFile);
        }
        return imporetedPdfList;
    }

    /**
     * Rewrites the mapping from the tree, walking the root's children (start, cover,
     * after-sections, end). Each child's list is reset, and so is each fixed child's list under
     * it, before being refilled, so stale placements from a previous flatten are dropped. Keys no
     * longer in the tree keep their old lists.
     */
    public void flattenTree()
    {
        DefaultTreeModel treeModel = (DefaultTreeModel)arrangeDocsTree.getModel();
        for(int i = 0;i < treeModel.getChildCount(treeModel.getRoot());i ++)
        {
            DocumentNode titleNode = (DocumentNode)treeModel.getChild(treeModel.getRoot(), i);
            dataContainer.documentLocationMapping.put(titleNode.getNodeID(), new ArrayList<String>());
            for(int j = 0;j < treeModel.getChildCount(titleNode);j++)
            {
                DocumentNode node = (DocumentNode)treeModel.getChild(titleNode, j);
                // A fixed child is a location node such as a pane, and its document leaves form
                // its list. A non-fixed child is a document placed directly under the top-level
                // node and is added to that node's own list, which is how start, cover and end
                // documents are recorded.
                if(node.isFixedNode())
                {
                    dataContainer.documentLocationMapping.put(node.getNodeID(), new ArrayList<String>());
                    for(int k = 0;k < treeModel.getChildCount(node);k ++)
                    {
                        DocumentNode docNode = (DocumentNode)treeModel.getChild(node, k);
                        dataContainer.documentLocationMapping.get(node.getNodeID()).add(docNode.getNodeID());
                    }
                }
                else
                    dataContainer.documentLocationMapping.get(titleNode.getNodeID()).add(node.getNodeID());
            }
        }
    }

    private javax.swing.JButton addDocumentBtn;
    private javax.swing.JPanel addRemoveDocsContainer;
    private javax.swing.JPanel addRemoveDocsPanel;
    private javax.swing.JScrollPane addRemoveDocsScrollPane;
    private javax.swing.JPanel arrangeDocsContainer;
    private javax.swing.JScrollPane arrangeDocsTreeScrollPane;
    private javax.swing.JPanel buttonPanel;
    /**
     * Package-visible, unlike the other components, so code outside this class in the package can
     * reach the split pane.
     */
    javax.swing.JSplitPane mainPanel;

    /**
     * Gives row panels access to the list panel they sit in.
     */
    JPanel getAddRemoveDocsPanel() {
        return addRemoveDocsPanel;
    }
}
