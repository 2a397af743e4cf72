/*
 * Builds a Swing panel that lists every red damage narrative in the open inspection as one row, so
 * the user can tick which narratives and which of their photos go into a report. The constructor
 * runs the designer layout and applies the large-icon settings. loadData then walks every tabbed
 * pane, damage panel and red entry, storing an IRABean per entry in iraMap under a running id and
 * calling addRow to build the matching row. addRow finds a previously saved bean with the same
 * section, item and narrative text and replays its selections by clicking the new checkboxes. It
 * also loads each photo as a thumbnail through shrinkFile and getScaledInstance, and keeps every
 * checkbox in rowSelectors or imageSelectors for the select-all actions, which tick boxes from
 * worker threads through selectOnEventThread.
 */
package com.obnolin.hipreport.cloudservices;

import obnolin.Main;
import obnolin.PhotoEditorPanel;
import obnolin.PhotoInfo;
import obnolin.Localizer;
import obnolin.MainFrame;
import obnolin.PanelTabbedPane;
import obnolin.TextUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Row state is kept in parallel: iraMap key i, entry i of rowSelectors and the id handed to that
 * row's listeners all refer to the same narrative, because loadData and addRow create them
 * together in one order.
 */
public class IRAForm extends javax.swing.JPanel {

	/**
	 * Beans for the current rows, keyed by the running id from loadData; this is the caller's map,
	 * filled in place, so the caller sees every bean added here.
	 */
	HashMap<Integer,IRABean> iraMap;
	/**
	 * Beans from an earlier save, used only to restore checkbox states; may be null, in which case
	 * every row and photo starts unticked.
	 */
	HashMap<Integer,IRABean> savedIraMap;
	public static HashMap iraPageItemNumberList = new HashMap(); // section name -> (item name -> item number printed in the report), filled by the report
	private int internalId = 0; // The primary key for the map list. It is incremented by one with each row.  
	int selectedCount = 0; // How many items (rows) are selected.
	/**
	 * One Send checkbox per row, in row order, so index i is the row whose id is i.
	 */
	ArrayList<JCheckBox> rowSelectors;  	
	/**
	 * Every photo checkbox of every row, in the order rows and photos were built; it has no
	 * one-to-one link to row ids, since a row may have zero or many photos.
	 */
	ArrayList<JCheckBox> imageSelectors; 
	/**
	 * Example: 200 normally and 400 with MainFrame.largeIcons; shrinkFile uses it as the cap on a
	 * thumbnail's longer side.
	 */
	int maxPhotoDimension = 200; // These get big when large icons is set.
	Dimension sectionItemPanelDim;
    
	/** Creates new form IRAForm */
	public IRAForm(HashMap iraMap, HashMap savedIraMap) {
		Localizer.debugLog("iraMap.size(): " + iraMap.size());
		Localizer.debugLog("savedIraMap.size(): " + (savedIraMap==null ? "null" : savedIraMap.size()));
		// Both maps are kept by reference: loadData writes into iraMap and only reads savedIraMap.
		this.savedIraMap = savedIraMap;
		this.iraMap = iraMap;
		
		// This is a list of all the (to be generated) checkboxes in this
		// form that allows a user to check off the things they want to 
		// include in their iRA report.
		rowSelectors = new ArrayList<JCheckBox>();
		imageSelectors = new ArrayList<JCheckBox>();
		
		// initComponents must run first, because it creates the labels the large-icon branch below
		// re-skins and the containerPanel that loadData adds rows to.
		initComponents();
		// maxPhotoDimension has to be set before loadData, since shrinkFile reads it while the
		// rows' thumbnails are built.
		if (MainFrame.largeIcons) {
			maxPhotoDimension = 400;
			selectAllItemsSpacer.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/spacer.png")));
			selectAllItemsLoaderLbl.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/loading.gif")));
			selectAllPhotosSpacer.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/spacer.png")));
			selectAllPhotosLoaderLbl.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/loading.gif")));
		} 
		
		loadData();
		// Example: on a 1920x1080 screen the form asks for 1728x756 pixels.
		this.setPreferredSize(new Dimension(
				(int) (MainFrame.screenSize.width * .9),
				(int) (MainFrame.screenSize.height * .7)));
		// row1 and row3 are designer sample rows with placeholder text; hiding them leaves only
		// the rows loadData appended after them.
		row1.setVisible(false);
		row3.setVisible(false);
		// The global loader labels stay hidden until a select-all click swaps one in for its
		// spacer.
		selectAllItemsLoaderLbl.setVisible(false);
		selectAllPhotosLoaderLbl.setVisible(false);
		sectionItemPanelDim = this.sectionPanel.getPreferredSize();
	}

	/**
	 * Equals the number of rows built, since loadData leaves internalId one past the last id used.
	 */
	public int getNumRows() {
		return internalId;
	}
	
	/**
	 * None of this class's methods change selectedCount after its initial 0.
	 */
	public int getSelectedRows() {
		System.out.println("In getSelectedRows: " + selectedCount);
		return selectedCount;
	}
	
	/**
	 * This finds all of the narratives of red damage in this inspection, and 
	 * load the the UI in an organized fashion, designed to help the spec writer
	 * write an appropriate iRA section.
	 * 
	 * +-------------------------------------------------------------------------------------------------+
	 * | Select for ISN | Section Name |                                                                  |
	 * |                | Item Name    | [P] [P] [P] [P] [P] [P] [P] [P] [P] [P] <-- This is a photo panel |
	 * |                | Narrative    | [P] [P] [P] [P] [P] [P] [P] [P] [P] [P] <-- This is a photo panel |
	 * |                |              |                                 - -     <-- This is the scroller |
	 * +----------------+--------------+---------------------------------------+
	 * 
	 */
	private void loadData() {
		// Restarting at 0 on each load makes ids match rowSelectors indexes; iraMap entries
		// already under those ids are overwritten.
		internalId = 0;
		for (int paneIdx = 0; paneIdx < PanelTabbedPane.getPaneCount(); paneIdx++) {
			// depinit records whether this pane's name has been read yet; it is reset for each
			// pane.
			int depinit = 0;
			PanelTabbedPane pane = PanelTabbedPane.getPane(paneIdx);
			// The section name is taken once per tabbed pane, at its first item with red damage.
			String panelNameFromTab = "";
			for (int itemListIdx = 0; itemListIdx < pane.getPanelCount(); itemListIdx++) {
				for (int itemIdx = 0; itemIdx < pane.getPanel(itemListIdx).getDamageCount(); itemIdx++) {
					
					// For each item panel in the section (tabbed pane), if it has red damage then add it to the list.
					if (pane.getPanel(itemListIdx).getDamageCount() > itemIdx && pane.getPanel(itemListIdx).getDamagePanel(itemIdx).damageStatusRedVector.size() > 0) {
						// The damage panel's id selects the photos addRow shows, so every row from
						// one damage panel shows the same photos.
						int panelIdFromTab = pane.getPanel(itemListIdx).getDamagePanel(itemIdx).id;
						if (depinit == 0) {
							panelNameFromTab = pane.getTabbedPaneName();
							depinit = 1;
						}
						String itemNameFromTab = pane.getPanel(itemListIdx).getDamagePanel(itemIdx).getDamageName();
						// There may be more than one narrative item in the panel.  Each should get its own row, and the
						// photos related to each narrative item should be loaded it its row.
						for (int aIdx = 0; aIdx < pane.getPanel(itemListIdx).getDamagePanel(itemIdx).damageStatusRedVector.size(); aIdx++) {
							// The text passes through stripImageDeleteLink, parseMarkup,
							// stripNarrativeTag and expandNarrative, innermost first;
							// getMatchingIraBean compares this processed text with saved
							// summaries, so changing the chain stops earlier saves from matching.
							String narrativeItem = TextUtils.expandNarrative(Localizer.stripNarrativeTag(Localizer.parseMarkup(Localizer.stripImageDeleteLink(pane.getPanel(itemListIdx).getDamagePanel(itemIdx).damageStatusRedVector.get(aIdx).toString()))));
							IRABean bean = new IRABean();
							bean.setSection(panelNameFromTab);
							bean.setItem(itemNameFromTab);
							bean.setSummary(narrativeItem);
							
							// The bean is stored before addRow runs, so it is already in iraMap
							// when addRow replays saved clicks through the row's listeners.
							iraMap.put(internalId, bean);
							// Add this as one row in the UI
							addRow(internalId, panelIdFromTab, panelNameFromTab, itemNameFromTab, narrativeItem, getMatchingIraBean(panelNameFromTab, itemNameFromTab, narrativeItem));
							// Incremented only after addRow, so the row's listeners and its
							// rowSelectors entry carry the same id as its bean.
							internalId++;
						} // End loop through number of red damages in this Narrative item
					} // End if there is red damage in this Narrative item
				} // End loop through all Narrative items in this panel (tabbed pane)
			} // End loop through all panels in this category (tabbed pane)
		} // End loop through all panels (tabbed panes)
	}
	
	/**
	 * Builds one row under containerPanel: the Send checkbox, section, item and narrative on the
	 * left and a horizontal strip of photo thumbnails on the right. The row's listeners receive
	 * internalId, and tempIraBean, when not null, is the saved bean whose selection and photos are
	 * replayed by clicking the new checkboxes. Calls must come in increasing id order, since each
	 * call appends exactly one entry to rowSelectors.
	 */
	private void addRow(int internalId, int panelIdFromTab, String panelNameFromTab, String itemNameFromTab, String narrativeItem, IRABean tempIraBean) {
		/* This is what the row looks like:
		 * 
		 * +-------------------------------------------------------------------------------------------------+
		 * | Select for ISN | Section Name |                                                                  |
		 * |                | Item Name    | [P] [P] [P] [P] [P] [P] [P] [P] [P] [P] <-- This is a photo panel |
		 * |                | Narrative    | [P] [P] [P] [P] [P] [P] [P] [P] [P] [P] <-- This is a photo panel |
		 * |                |              |                                 - -     <-- This is the scroller |
		 * +----------------+--------------+---------------------------------------+
		 */
		
		
		// ROW
		// rowPanel (FlowLayout.LEFT)
		final JPanel rowPanel = new JPanel();
		
		// What surrounds the narrative stuff and the photos
		// infoStuffAndPhotos
		final JPanel infoStuffAndPhotos = new JPanel();
		
		// This surrounds the "Select for ISN", "Section Name", "Item Name", and "Narrative"
		// infoStuffPanel (BoxLayout.Y_AXIS)
		final JPanel infoStuffPanel = new JPanel();

		// This surrounds the [X]|[X] Select All ->
		// checkAndAllPanel (BoxLayout.LINE_AXIS)
		final JPanel checkAndAllPanel = new JPanel();
		
		// This surrounds the [X]|[X]
		// isnCheckPanel (FlowLayout.LEFT)
		final JPanel isnCheckPanel = new JPanel();
		final JCheckBox isnCheck = new JCheckBox();
		
		// This is a row that shows a button to select all photos for this row
		// selectAllPanel (BoxLayout.LINE_AXIS)
		final JPanel selectAllPanel = new JPanel();
		final JButton selectAllBtn = new JButton();
		// Photo checkboxes of this row only; the same list object is handed to the row's Select
		// All listener before any photo is loaded, so boxes added later in this method are still
		// reachable through it.
		final ArrayList<JCheckBox> allImgCBs = new ArrayList<JCheckBox>();
		
		// This is the row that hold "Section" label and the section name
		// sectionPanel (FlowLayout.LEFT)
		final JPanel sectionPanel = new JPanel();
		sectionPanel.setPreferredSize(this.sectionItemPanelDim);
		final JLabel sectionTxtLbl = new JLabel();
		final JLabel sectionLbl = new JLabel();
		
		// This is the row that hold "Item" label and the item name
		// itemPanel (FlowLayout.LEFT)
		final JPanel itemPanel = new JPanel();
		final JLabel itemTxtLbl = new JLabel();
		final JLabel itemLbl = new JLabel();
		
		// This is the row that holds the "Narrative" label
		// narrativeHeaderPanel (FlowLayout.LEFT)
		final JPanel narrativeHeaderPanel = new JPanel();
		final JLabel narrativeHeaderLabel = new JLabel();

		// This is the row that holds the narrative text area.
		// narrativePanel (FlowLayout.LEFT)
		final JPanel narrativePanel = new JPanel();
		final JScrollPane narrativeScrollPane = new JScrollPane();
		final JTextArea narrativeTxtArea = new JTextArea();
		
		// This is the loading label for the select all photos button in this row
		// selectAllLoaderLbl
		final JLabel selectAllLoaderLbl = new JLabel();
		
		rowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			infoStuffAndPhotos.setLayout(new FlowLayout(FlowLayout.LEFT));
				infoStuffPanel.setLayout(new BoxLayout(infoStuffPanel, BoxLayout.Y_AXIS));
				checkAndAllPanel.setLayout(new BoxLayout(checkAndAllPanel, BoxLayout.LINE_AXIS));
					isnCheckPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
				    isnCheck.setText(Localizer.translate("Send_Header", Localizer.STYLE_PLAIN));
				    // The listener is attached before the restoring doClick below, so the replayed
				    // selection goes through the same listener a user click would.
				    isnCheck.addActionListener(new IRAItemSendCheckListener(this, internalId, isnCheck));
				    // doClick toggles the box and fires its action listeners; the box is still
				    // unticked here, right after creation, so one click ticks it.
				    if (tempIraBean != null && tempIraBean.selected == true) {
				    	isnCheck.doClick();
				    }
				    // Adding once per call keeps the rowSelectors index equal to internalId.
				    rowSelectors.add(isnCheck);
			    isnCheckPanel.add(isnCheck);
			    checkAndAllPanel.add(isnCheckPanel);
			    selectAllPanel.setLayout(new BoxLayout(selectAllPanel, BoxLayout.LINE_AXIS));
			    selectAllBtn.setText("Select All ->");
			    selectAllBtn.addActionListener(new IRASelectRowPhotosListener(this, selectAllBtn, selectAllLoaderLbl, allImgCBs));
			    if (MainFrame.largeIcons) {
			    	selectAllLoaderLbl.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/loading.gif")));
				} else {
					selectAllLoaderLbl.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/loading.gif")));
				}
			    selectAllPanel.add(selectAllBtn);
			    selectAllPanel.add(selectAllLoaderLbl);
			    selectAllLoaderLbl.setVisible(false);
			    checkAndAllPanel.add(selectAllPanel);
		    infoStuffPanel.add(checkAndAllPanel);
		    		sectionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		    		    sectionTxtLbl.setText(Localizer.translate("Area_Header", Localizer.STYLE_PLAIN) + ":");
		    		    sectionPanel.add(sectionTxtLbl);
		    		    String shortPanelName = panelNameFromTab;
		    		    // Example: a 40-character section name shows its first 25 characters plus
		    		    // "..."; the full name stays in the tooltip set below.
		    		    if (panelNameFromTab.length() > 25) {
		    		    	shortPanelName = panelNameFromTab.substring(0, 25) + "...";
		    		    }
		    		    sectionLbl.setText(shortPanelName);
		    		    sectionLbl.setToolTipText(panelNameFromTab);
		    		    sectionPanel.add(sectionLbl);
		            infoStuffPanel.add(sectionPanel);
		    		itemPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    		    	itemTxtLbl.setText(Localizer.translate("Panel_Name_Header", Localizer.STYLE_PLAIN) + ":");
	    		    	itemPanel.add(itemTxtLbl);
	    		    String shortItemName = itemNameFromTab;
	    		    // Item names are cut at 30 characters instead, with the full name again in the
	    		    // tooltip.
	    		    if (itemNameFromTab.length() > 30) {
	    		    	shortItemName = itemNameFromTab.substring(0, 30) + "...";
	    		    }
		    	    	itemLbl.setText(shortItemName);
		    	    	itemLbl.setToolTipText(itemNameFromTab);
		    	    	itemPanel.add(itemLbl);
		    	    infoStuffPanel.add(itemPanel);
		    	    	narrativeHeaderPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		    	    	 	narrativeHeaderLabel.setText(Localizer.translate("Narrative_Header", Localizer.STYLE_PLAIN) + ":");
		    	    	 	narrativeHeaderPanel.add(narrativeHeaderLabel);
		    	    	infoStuffPanel.add(narrativeHeaderPanel);
		    	    		narrativePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		    	    			narrativeScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		                	    	// Read-only, 5 rows by 20 columns, wrapping at word
		                	    	// boundaries; longer narratives scroll under the always-shown
		                	    	// vertical bar.
		                	    	narrativeTxtArea.setEditable(false);
		                	        narrativeTxtArea.setColumns(20);
		                	        narrativeTxtArea.setLineWrap(true);
		                	        narrativeTxtArea.setRows(5);
		                	        narrativeTxtArea.setText(narrativeItem);
		                	        narrativeTxtArea.setWrapStyleWord(true);
		                	        // Putting the caret at 0 keeps the view at the start of the
		                	        // narrative rather than wherever setText left the caret.
		                	        narrativeTxtArea.setCaretPosition(0);
		            		    narrativeScrollPane.setViewportView(narrativeTxtArea);
		            		    narrativePanel.add(narrativeScrollPane);
		            	    infoStuffPanel.add(narrativePanel);
	    	infoStuffAndPhotos.add(infoStuffPanel);
		    
        // Add all the info to the row.
		rowPanel.add(infoStuffAndPhotos);
		
		
		// PHOTOS
		
		final JScrollPane photoContainerScrollPane = new JScrollPane();
		// The photo strip only scrolls sideways; its height comes from its content.
		photoContainerScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		final JPanel photoContainerPanel = new JPanel();
		// Thumbnails sit left to right in a FlowLayout inside that horizontal scroller.
		photoContainerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		// Each photo will get added to the row, putting each one alongside the others.    				
		ArrayList al = PhotoEditorPanel.getPhotosForPanelNotAtEnd(panelIdFromTab);
System.out.println("Attach Photos for panel id - " + panelIdFromTab);
		// If there are no photos, that should be displayed
		if (al.isEmpty()) {
System.out.println("No photos found for panel id - " + panelIdFromTab);
			JLabel noPhotos = new JLabel("No photos were found connected for this item.");
			photoContainerPanel.add(noPhotos);
			rowPanel.add(photoContainerPanel);
			selectAllBtn.setVisible(false);
		} else {
System.out.println(al.size() + " photos found for panel id - " + panelIdFromTab);
			// With a single photo the button is hidden too, since selecting all of one photo is
			// the same as clicking its box.
			if (al.size() == 1) {
				selectAllBtn.setVisible(false);
			}
			boolean photoLoadFailed = false;
			for (int photoIdx = 0; photoIdx < al.size(); photoIdx++) {
				try {
	                // Photo files are read from Main.tempDirectory under their stored file name.
	                File fileOrig = new File(Main.tempDirectory + "/" + ((PhotoInfo)al.get(photoIdx)).getFileName());
	                // Make a thumbnail out of the original photo.
	                ImageIcon photoIcon = new ImageIcon(shrinkFile(fileOrig));
	                ((PhotoInfo)al.get(photoIdx)).getCaption();
	                
					final JPanel photoPanel = new JPanel();
		                
		                final JPanel photoSelectCBPanel = new JPanel();
		                	final JCheckBox selectPhoto = new JCheckBox();
		                	// Each box is recorded twice: in this row's allImgCBs for the row's
		                	// Select All, and in imageSelectors for the form-wide Select All
		                	// Photos.
		                	allImgCBs.add(selectPhoto);
		                	imageSelectors.add(selectPhoto);
		                	final PhotoInfo theSelectedPhoto = ((PhotoInfo)al.get(photoIdx));
		                	// The listener receives the row id and the PhotoInfo this box stands
		                	// for.
		                	selectPhoto.addActionListener(new IRAPhotoCheckListener(this, selectPhoto, internalId, theSelectedPhoto));
		                	// Saved photos are found with photoList.contains, which relies on
		                	// PhotoInfo equality; a photo that matches no entry in the saved list
		                	// starts unticked.
		                	if (tempIraBean != null && tempIraBean.photoList.contains(theSelectedPhoto)) {
		                		selectPhoto.doClick();
		                	}
		                photoPanel.setLayout(new BoxLayout(photoPanel, BoxLayout.Y_AXIS));
		                	final JLabel photoThumbnailLbl = new JLabel();
		                		// Clicking the thumbnail toggles its checkbox.
		                		photoThumbnailLbl.addMouseListener(new IRAThumbnailClickListener(this, selectPhoto));
			                photoSelectCBPanel.add(selectPhoto);
			                photoThumbnailLbl.setIcon(photoIcon);
			                photoSelectCBPanel.add(photoThumbnailLbl);
                			photoPanel.add(photoSelectCBPanel);
                		final JPanel photoCaptionLblPanel = new JPanel();
		                	final JLabel photoCaptionLbl = new JLabel();
		                	photoCaptionLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			                	// The caption header is a fixed English word, unlike the row
			                	// labels above, which go through Localizer.
			                	photoCaptionLbl.setText("Caption");
			                	photoCaptionLblPanel.add(photoCaptionLbl);
		                photoPanel.add(photoCaptionLblPanel);
		                final JScrollPane photoCaptionScrollPane = new JScrollPane();
		                photoCaptionScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		                	final JTextArea photoCaptionTxtArea = new JTextArea();
		                		photoCaptionTxtArea.setEditable(false);
		                		photoCaptionTxtArea.setColumns(20);
		                		photoCaptionTxtArea.setLineWrap(true);
		                		photoCaptionTxtArea.setRows(2);
		                		// The caption comes from the photo and is shown read-only in two
		                		// wrapped rows.
		                		photoCaptionTxtArea.setText(((PhotoInfo)al.get(photoIdx)).getCaption());
		                		photoCaptionTxtArea.setWrapStyleWord(true);
		            	        photoCaptionTxtArea.setCaretPosition(0);
				            photoCaptionScrollPane.setViewportView(photoCaptionTxtArea);
				        photoPanel.add(photoCaptionScrollPane);
				        // A filler so that the caption textarea and the photo box line up.
				        final JPanel photoFillerPanel = new JPanel();
			            photoPanel.add(photoFillerPanel);                        
                	photoContainerPanel.add(photoPanel);
				
				} catch (Exception e) {
	                e.printStackTrace();
	                photoLoadFailed = true;
	            }
			}
			
			photoContainerScrollPane.setViewportView(photoContainerPanel);
			rowPanel.add(photoContainerScrollPane);
			// Example: on a 1920-pixel-wide screen the strip is 1382 pixels wide when
			// MainFrame.showPhotos is set and 1248 otherwise; the height keeps the strip's own
			// preferred height.
			if (MainFrame.showPhotos) {
				photoContainerScrollPane.setPreferredSize(new Dimension(
						(int) (MainFrame.screenSize.width * .72), 
						(int) photoContainerScrollPane.getPreferredSize().getHeight()));
			} else {
				photoContainerScrollPane.setPreferredSize(new Dimension(
						(int) (MainFrame.screenSize.width * .65), 
						(int) photoContainerScrollPane.getPreferredSize().getHeight()));
			}
		}
		// Add the row to the total IRA representation.
		containerPanel.add(rowPanel);
	}
	
	/**
	 * This method returns null if the current summary does not have a matching
	 * saved summary item in the saved iRA object, and returns the matching saved
	 * iRA bean if this summary does have a corresponding saved summary item.
	 */
	private IRABean getMatchingIraBean(String panelName, String itemName,
			String summary) {
		Localizer.debugLog("In getMatchingIraBean..." + panelName + " " + itemName + " " + summary);
		if (savedIraMap == null)
			return null;
		// Scans the saved beans in turn and returns the first whose section, item and summary all
		// equal the given strings exactly; if several saved beans match, which one wins follows
		// HashMap iteration order.
		Set entries = savedIraMap.entrySet();
		Iterator entriesIter = entries.iterator();
		while (entriesIter.hasNext()) {
			Map.Entry entry = (Map.Entry) entriesIter.next();
			IRABean savedSummaryItem = (IRABean)entry.getValue();
			Localizer.debugLog("savedSummaryItem..." + savedSummaryItem.section + " " + savedSummaryItem.item + " " + savedSummaryItem.summary);
			if (savedSummaryItem.section.equals(panelName)
					&& savedSummaryItem.item.equals(itemName)
					&& savedSummaryItem.summary.equals(summary)) {
				Localizer.debugLog("Match found...isSelected: " + savedSummaryItem.selected);
				return savedSummaryItem;
			}
		}
		return null;
	}

	/**
	 * Loads a photo file and returns it scaled so its longer side is at most maxPhotoDimension,
	 * keeping the aspect ratio; images already within the limit are returned as read, never
	 * enlarged. Read errors propagate to addRow, which skips that photo.
	 */
	private BufferedImage shrinkFile(File file) throws IOException {
		Image image = Toolkit.getDefaultToolkit().getImage(file.toString());
		MediaTracker mediaTracker = new MediaTracker(new Container());
	    mediaTracker.addImage(image, 0);
	    try {
	    	// waitForID blocks until the Toolkit image has finished loading or failed; an
	    	// interrupt is only printed, and the method carries on.
	    	mediaTracker.waitForID(0);
	    } catch (InterruptedException ie) {
	    	ie.printStackTrace();
	    }
		BufferedImage sourceImg = null;
		BufferedImage result = null;
		try {
			sourceImg = ImageIO.read(file); 
		
			// Scale so that the longer side fits maxPhotoDimension.
			int width, height;
			// Example with maxPhotoDimension 200: a 1600x1200 photo is wider, giving width 200 and
			// height 1200*200/1600 = 150; a 1200x1600 or a square photo takes the other branch,
			// giving height 200 and a proportional width.
			if (sourceImg.getWidth() > sourceImg.getHeight()) {
				width = maxPhotoDimension;
				height = (int) (sourceImg.getHeight() * width * 1.0f / sourceImg.getWidth());
			} else {
				height = maxPhotoDimension;
				width = (int) (sourceImg.getWidth() * height * 1.0f / sourceImg.getHeight());
			}
			
			// The target size is computed for every image but used only when a side exceeds the
			// limit; a 150x100 photo is returned unchanged.
			if (sourceImg.getWidth() > maxPhotoDimension || sourceImg.getHeight() > maxPhotoDimension) {
				result = getScaledInstance(sourceImg, width, height, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
			} else {
				result = sourceImg;
			}
		} finally {
		try {
		    if (sourceImg != null) {
		    	sourceImg.flush();
		    }
		    if (result != null) {
		    	result.flush();
		    }
		} catch (Exception e) {
		    Localizer.debugLog("Error closing streams...");
		    e.printStackTrace();
		}
		}	
		return result;
	}
	
	/**
	 * Draws the image down to targetWidth by targetHeight. With higherQuality it halves each side
	 * per pass, clamping at the target, so no single bilinear pass shrinks a side by more than
	 * half; without it a single drawImage goes straight to the target. Example: 1600x1200 to
	 * 200x150 takes three passes, through 800x600 and 400x300.
	 */
	private BufferedImage getScaledInstance(BufferedImage img, int targetWidth,
			int targetHeight, Object hint, boolean higherQuality) {
		// Opaque images are drawn into RGB buffers and all others into ARGB, so transparency
		// survives every pass.
		int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
		BufferedImage ret = (BufferedImage) img;
		int w, h;
		if (higherQuality) {
			// Use multi-step technique: start with original size, then
			// scale down in multiple passes with drawImage()
			// until the target size is reached
			w = img.getWidth();
			h = img.getHeight();
		} else {
			// Use one-step technique: scale directly from original
			// size to target size with a single drawImage() call
			w = targetWidth;
			h = targetHeight;
		}

		// The loop runs at least once, even when the image already has the target size, and ends
		// only when both sides equal the target; since each pass only reduces sides above it,
		// targets must not exceed the source sides, which holds for shrinkFile's proportional
		// targets.
		do {
			if (higherQuality && w > targetWidth) {
				w /= 2;
				// Example: a width of 250 halves to 125, below a target of 200, so it is clamped
				// to 200 and that side is finished.
				if (w < targetWidth) {
					w = targetWidth;
				}
			}

			if (higherQuality && h > targetHeight) {
				h /= 2;
				if (h < targetHeight) {
					h = targetHeight;
				}
			}

			// Each pass draws the previous result into a new buffer of the current size; the
			// buffer from the last pass is returned.
			BufferedImage tmp = new BufferedImage(w, h, type);
			Graphics2D g2 = tmp.createGraphics();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
			g2.drawImage(ret, 0, 0, w, h, null);
			g2.dispose();

			ret = tmp;
		} while (w != targetWidth || h != targetHeight);

		return ret;
	}
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer-built layout: the top bar with the Select All Items and Select All Photos
        // buttons and their loader and spacer labels, and a scrolling containerPanel holding two
        // sample rows, row1 with a photo and row3 without, which the constructor hides.
        selectAllPanel = new javax.swing.JPanel();
        selectAllItemsSpacer = new javax.swing.JLabel();
        selectAllItemsLoaderLbl = new javax.swing.JLabel();
        selectAllItemsBtn = new javax.swing.JButton();
        selectAllPhotosBtn = new javax.swing.JButton();
        selectAllPhotosLoaderLbl = new javax.swing.JLabel();
        selectAllPhotosSpacer = new javax.swing.JLabel();
        containerScrollPane = new javax.swing.JScrollPane();
        containerPanel = new javax.swing.JPanel();
        row1 = new javax.swing.JPanel();
        infoPanelOutside = new javax.swing.JPanel();
        infoPanelInside = new javax.swing.JPanel();
        btnAndCBPanel = new javax.swing.JPanel();
        cbPanel = new javax.swing.JPanel();
        sendToIsnCB = new javax.swing.JCheckBox();
        btnPanel = new javax.swing.JPanel();
        selectAllPhotosInThisSectionBtn = new javax.swing.JButton();
        selectAllPhotosInThisSectionLoaderLbl = new javax.swing.JLabel();
        sectionPanel = new javax.swing.JPanel();
        sectionTxtLbl = new javax.swing.JLabel();
        sectionLbl = new javax.swing.JLabel();
        itemPanel = new javax.swing.JPanel();
        itemTxtLbl = new javax.swing.JLabel();
        itemLbl = new javax.swing.JLabel();
        narrativeTxtPanel = new javax.swing.JPanel();
        narrativeTxtLbl = new javax.swing.JLabel();
        narrativePanel = new javax.swing.JPanel();
        narrativeScrollPane = new javax.swing.JScrollPane();
        narrativeTxtArea = new javax.swing.JTextArea();
        photoContainerScrollPane = new javax.swing.JScrollPane();
        photoContainerPanel = new javax.swing.JPanel();
        photoPanelOutside = new javax.swing.JPanel();
        photoPanelInside = new javax.swing.JPanel();
        photoSelectCB = new javax.swing.JCheckBox();
        photoLbl = new javax.swing.JLabel();
        captionTxtPanel = new javax.swing.JPanel();
        captionTxtLbl = new javax.swing.JLabel();
        captionScrollPane = new javax.swing.JScrollPane();
        captionTxtArea = new javax.swing.JTextArea();
        fillerPanel = new javax.swing.JPanel();
        row3 = new javax.swing.JPanel();
        infoPanel2 = new javax.swing.JPanel();
        jPanel34 = new javax.swing.JPanel();
        jPanel35 = new javax.swing.JPanel();
        jCheckBox11 = new javax.swing.JCheckBox();
        jPanel38 = new javax.swing.JPanel();
        jLabel39 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        jPanel39 = new javax.swing.JPanel();
        jLabel41 = new javax.swing.JLabel();
        jLabel42 = new javax.swing.JLabel();
        jPanel40 = new javax.swing.JPanel();
        jLabel43 = new javax.swing.JLabel();
        jPanel41 = new javax.swing.JPanel();
        jScrollPane11 = new javax.swing.JScrollPane();
        jTextArea11 = new javax.swing.JTextArea();
        photoContainerPanel2 = new javax.swing.JPanel();
        jLabel29 = new javax.swing.JLabel();

        // The form stacks vertically: the select-all bar on top, the scrolling row list below it.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        selectAllPanel.setLayout(new javax.swing.BoxLayout(selectAllPanel, javax.swing.BoxLayout.LINE_AXIS));

        // This and the other 24x24 loader and spacer icons in the top bar are replaced with 48x48
        // ones by the constructor when MainFrame.largeIcons is set.
        selectAllItemsSpacer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        selectAllPanel.add(selectAllItemsSpacer);

        selectAllItemsLoaderLbl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/loading.gif"))); // NOI18N
        selectAllPanel.add(selectAllItemsLoaderLbl);

        selectAllItemsBtn.setText("Select All Items");
        selectAllItemsBtn.addActionListener(new IRASelectAllItemsListener(this));
        selectAllPanel.add(selectAllItemsBtn);

        selectAllPhotosBtn.setText("Select All Photos");
        selectAllPhotosBtn.addActionListener(new IRASelectAllPhotosListener(this));
        selectAllPanel.add(selectAllPhotosBtn);

        selectAllPhotosLoaderLbl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/loading.gif"))); // NOI18N
        selectAllPanel.add(selectAllPhotosLoaderLbl);

        selectAllPhotosSpacer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/spacer.png"))); // NOI18N
        selectAllPanel.add(selectAllPhotosSpacer);

        add(selectAllPanel);

        // Rows added by addRow stack below the hidden sample rows in this vertical box.
        containerPanel.setLayout(new javax.swing.BoxLayout(containerPanel, javax.swing.BoxLayout.Y_AXIS));

        row1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        infoPanelOutside.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        infoPanelInside.setLayout(new javax.swing.BoxLayout(infoPanelInside, javax.swing.BoxLayout.Y_AXIS));

        btnAndCBPanel.setLayout(new javax.swing.BoxLayout(btnAndCBPanel, javax.swing.BoxLayout.LINE_AXIS));

        cbPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        sendToIsnCB.setText("Send to ISN");
        sendToIsnCB.addActionListener(new IRASendToIsnCheckListener(this));
        cbPanel.add(sendToIsnCB);

        btnAndCBPanel.add(cbPanel);

        btnPanel.setLayout(new javax.swing.BoxLayout(btnPanel, javax.swing.BoxLayout.LINE_AXIS));

        selectAllPhotosInThisSectionBtn.setText("Select All ->");
        btnPanel.add(selectAllPhotosInThisSectionBtn);

        selectAllPhotosInThisSectionLoaderLbl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/loading.gif"))); // NOI18N
        btnPanel.add(selectAllPhotosInThisSectionLoaderLbl);

        btnAndCBPanel.add(btnPanel);

        infoPanelInside.add(btnAndCBPanel);

        sectionPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        sectionTxtLbl.setText("Section:");
        sectionPanel.add(sectionTxtLbl);

        sectionLbl.setText("Roof");
        sectionPanel.add(sectionLbl);

        infoPanelInside.add(sectionPanel);

        itemPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        itemTxtLbl.setText("Item:");
        itemPanel.add(itemTxtLbl);

        itemLbl.setText("Roof Condition");
        itemPanel.add(itemLbl);

        infoPanelInside.add(itemPanel);

        narrativeTxtPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        narrativeTxtLbl.setText("Narrative:");
        narrativeTxtPanel.add(narrativeTxtLbl);

        infoPanelInside.add(narrativeTxtPanel);

        narrativePanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        narrativeScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        narrativeTxtArea.setEditable(false);
        narrativeTxtArea.setColumns(20);
        narrativeTxtArea.setLineWrap(true);
        narrativeTxtArea.setRows(5);
        narrativeTxtArea.setText("Roof ventilation may be inadequate; this may contribute to premature roof failure, conducive conditions for mold growth in attic, and/or high heating / cooling bills.  Consider further evaluation by qualified contractor.");
        narrativeTxtArea.setWrapStyleWord(true);
        narrativeTxtArea.setCaretPosition(0);
        narrativeScrollPane.setViewportView(narrativeTxtArea);

        narrativePanel.add(narrativeScrollPane);

        infoPanelInside.add(narrativePanel);

        infoPanelOutside.add(infoPanelInside);

        row1.add(infoPanelOutside);

        photoContainerScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        photoContainerPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        photoPanelOutside.setLayout(new javax.swing.BoxLayout(photoPanelOutside, javax.swing.BoxLayout.Y_AXIS));

        photoPanelInside.add(photoSelectCB);

        photoLbl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/200px.jpg"))); // NOI18N
        photoPanelInside.add(photoLbl);

        photoPanelOutside.add(photoPanelInside);

        captionTxtPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        captionTxtLbl.setText("Caption");
        captionTxtPanel.add(captionTxtLbl);

        photoPanelOutside.add(captionTxtPanel);

        captionTxtArea.setEditable(false);
        captionTxtArea.setColumns(20);
        captionTxtArea.setLineWrap(true);
        captionTxtArea.setRows(2);
        captionTxtArea.setText("A very long random text. A very long random text. A very long random text. A very long random text. A very long random text. A very long random text. A very long random text. A very long random text.");
        captionTxtArea.setWrapStyleWord(true);
        captionTxtArea.setCaretPosition(0);
        captionScrollPane.setViewportView(captionTxtArea);

        photoPanelOutside.add(captionScrollPane);
        photoPanelOutside.add(fillerPanel);

        photoContainerPanel.add(photoPanelOutside);

        photoContainerScrollPane.setViewportView(photoContainerPanel);

        row1.add(photoContainerScrollPane);

        containerPanel.add(row1);

        row3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        infoPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel34.setLayout(new javax.swing.BoxLayout(jPanel34, javax.swing.BoxLayout.Y_AXIS));

        jPanel35.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jCheckBox11.setText("Send to ISN");
        jPanel35.add(jCheckBox11);

        jPanel34.add(jPanel35);

        jPanel38.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel39.setText("Section:");
        jPanel38.add(jLabel39);

        jLabel40.setText("Roof");
        jPanel38.add(jLabel40);

        jPanel34.add(jPanel38);

        jPanel39.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel41.setText("Item:");
        jPanel39.add(jLabel41);

        jLabel42.setText("ABCDEFGHIJKLMNOPQRSTUVWXY");
        jPanel39.add(jLabel42);

        jPanel34.add(jPanel39);

        jPanel40.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel43.setText("Narrative:");
        jPanel40.add(jLabel43);

        jPanel34.add(jPanel40);

        jPanel41.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jTextArea11.setEditable(false);
        jTextArea11.setColumns(20);
        jTextArea11.setLineWrap(true);
        jTextArea11.setRows(5);
        jTextArea11.setText("Roof ventilation may be inadequate; this may contribute to premature roof failure, conducive conditions for mold growth in attic, and/or high heating / cooling bills.  Consider further evaluation by qualified contractor.");
        jScrollPane11.setViewportView(jTextArea11);

        jPanel41.add(jScrollPane11);

        jPanel34.add(jPanel41);

        infoPanel2.add(jPanel34);

        row3.add(infoPanel2);

        photoContainerPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel29.setText("No photos were found connected for this item.");
        photoContainerPanel2.add(jLabel29);

        row3.add(photoContainerPanel2);

        containerPanel.add(row3);

        // Wrapping containerPanel in a scroll pane lets any number of rows scroll within the
        // form's preferred size.
        containerScrollPane.setViewportView(containerPanel);

        add(containerScrollPane);
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Disables the button and shows the loader in place of the spacer, then does the selecting on
	 * a new thread, so the event thread stays free to paint the loader while the work runs.
	 */
	final void selectAllItemsBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectAllItemsBtnActionPerformed
		selectAllItemsBtn.setEnabled(false);
		selectAllItemsSpacer.setVisible(false);
		selectAllItemsLoaderLbl.setVisible(true);
		new IRASelectAllItemsThread(this).start();
	}//GEN-LAST:event_selectAllItemsBtnActionPerformed

	/**
	 * Same pattern for photos: the button is disabled and the photo loader shown before the worker
	 * thread starts.
	 */
	final void selectAllPhotosBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectAllPhotosBtnActionPerformed
		selectAllPhotosBtn.setEnabled(false);
		selectAllPhotosSpacer.setVisible(false);
		selectAllPhotosLoaderLbl.setVisible(true);
		new IRASelectAllPhotosThread(this).start();
	}//GEN-LAST:event_selectAllPhotosBtnActionPerformed

	// a select-all thread clicks each unselected box on the event thread, where its listeners and the user's clicks run
	static void selectOnEventThread(JCheckBox box) {
		// invokeAndWait blocks the calling thread until the click has run, so a worker sees each
		// box updated before moving on; it cannot be called from the event dispatch thread, so
		// callers must be worker threads. Boxes that are already ticked are left alone, so a
		// select-all never clears a selection, and an interrupt or an error from the click is
		// printed and the method returns.
		try {
			SwingUtilities.invokeAndWait(() -> {
				if (!box.isSelected()) {
					box.doClick();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void sendToIsnCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_sendToIsnCBActionPerformed
	}//GEN-LAST:event_sendToIsnCBActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel btnAndCBPanel;
    private javax.swing.JPanel btnPanel;
    private javax.swing.JScrollPane captionScrollPane;
    private javax.swing.JTextArea captionTxtArea;
    private javax.swing.JLabel captionTxtLbl;
    private javax.swing.JPanel captionTxtPanel;
    private javax.swing.JPanel cbPanel;
    private javax.swing.JPanel containerPanel;
    private javax.swing.JScrollPane containerScrollPane;
    private javax.swing.JPanel fillerPanel;
    private javax.swing.JPanel infoPanel2;
    private javax.swing.JPanel infoPanelInside;
    private javax.swing.JPanel infoPanelOutside;
    private javax.swing.JLabel itemLbl;
    private javax.swing.JPanel itemPanel;
    private javax.swing.JLabel itemTxtLbl;
    private javax.swing.JCheckBox jCheckBox11;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JPanel jPanel34;
    private javax.swing.JPanel jPanel35;
    private javax.swing.JPanel jPanel38;
    private javax.swing.JPanel jPanel39;
    private javax.swing.JPanel jPanel40;
    private javax.swing.JPanel jPanel41;
    private javax.swing.JScrollPane jScrollPane11;
    private javax.swing.JTextArea jTextArea11;
    private javax.swing.JPanel narrativePanel;
    private javax.swing.JScrollPane narrativeScrollPane;
    private javax.swing.JTextArea narrativeTxtArea;
    private javax.swing.JLabel narrativeTxtLbl;
    private javax.swing.JPanel narrativeTxtPanel;
    private javax.swing.JPanel photoContainerPanel;
    private javax.swing.JPanel photoContainerPanel2;
    private javax.swing.JScrollPane photoContainerScrollPane;
    private javax.swing.JLabel photoLbl;
    private javax.swing.JPanel photoPanelInside;
    private javax.swing.JPanel photoPanelOutside;
    private javax.swing.JCheckBox photoSelectCB;
    private javax.swing.JPanel row1;
    private javax.swing.JPanel row3;
    private javax.swing.JLabel sectionLbl;
    private javax.swing.JPanel sectionPanel;
    private javax.swing.JLabel sectionTxtLbl;
    /**
     * Unlike the private fields, these select-all controls are package-visible, so other classes
     * in this package can reach them.
     */
    javax.swing.JButton selectAllItemsBtn;
    javax.swing.JLabel selectAllItemsLoaderLbl;
    javax.swing.JLabel selectAllItemsSpacer;
    private javax.swing.JPanel selectAllPanel;
    javax.swing.JButton selectAllPhotosBtn;
    private javax.swing.JButton selectAllPhotosInThisSectionBtn;
    private javax.swing.JLabel selectAllPhotosInThisSectionLoaderLbl;
    javax.swing.JLabel selectAllPhotosLoaderLbl;
    javax.swing.JLabel selectAllPhotosSpacer;
    private javax.swing.JCheckBox sendToIsnCB;
    // End of variables declaration//GEN-END:variables

}
