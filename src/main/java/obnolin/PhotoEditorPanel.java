/*
 * Swing panel for one photo or video slot of a report. The user attaches a picture, sketch or
 * video, ties it to an area and an item chosen from two linked combo boxes, and gives it a caption
 * and print flags. Each choice is written into the panel's PhotoInfo, and the PhotoInfo records of
 * all panels share the static photoInfoList, which the static getters filter by id. A new picture
 * goes through selectPhotoFile (sets imageFile) and shrinkPhoto, which turns it upright from its
 * EXIF orientation, scales it with scaleImage and saves it as a numbered JPEG in the temp
 * directory (photoFile). A saved slot is rebuilt with restorePhoto, and deletePhoto removes the
 * working files, the list entries and the preview.
 */
package obnolin;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;
import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;
import com.sun.javafx.application.PlatformImpl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Acts as the action and popup listener of the area, item and caption boxes; the handlers tell
 * them apart by the names the constructor gives them ("ItemArea", "ItemName", "CaptionsArea").
 */
public class PhotoEditorPanel extends JPanel implements ActionListener, PopupMenuListener {
    
    /**
     * Working copy of the picture in Main.tempDirectory, named after fileNum; it is null while the
     * slot is empty, and deletePhoto then does nothing.
     */
    public File photoFile = null;
    public File videoFile = null;
    /**
     * Loaded image behind the preview; deletePhoto flushes it and clears the preview panel only
     * when it is non-null.
     */
    Image photoImage = null;
    PhotoPanel photoDisplayPanel;
    /**
     * Shared by all panels and created only by the first one constructed, so its mouse listener
     * refers to that first panel.
     */
    static javax.swing.JWindow blockerWindow;    
    boolean pending = false;
    final javax.swing.JButton addPhotoButton;
    final javax.swing.JButton addSketchButton;
    final javax.swing.JButton addVideoButton;
    final javax.swing.JButton cameraButton;
    final javax.swing.JButton removeButton;
    final javax.swing.JButton editButton;
    final javax.swing.JButton menuButton;
    /**
     * Raw list shared by every panel, holding PhotoInfo objects; deletePhoto takes this slot's
     * record out through ArrayList.remove, which compares by equals.
     */
    public static ArrayList photoInfoList = new ArrayList();
    /**
     * State of this slot; the combo boxes, check boxes and caption editor write into it as the
     * user changes them, and restorePhoto swaps in a saved record.
     */
    PhotoInfo photoInfo = new PhotoInfo();
    /**
     * Source picture chosen by the user, which shrinkPhoto reads; restorePhoto sets it to null.
     */
    public File imageFile = null;
    /**
     * Parent folder of the last chosen picture, shared by all panels.
     */
    public static File lastDirectory = null;
    /**
     * True while a popup handler opens a popup itself through the combo UI, so the nested popup
     * event that this raises is ignored instead of rebuilding the model again.
     */
    boolean updatingPopup = false;
    
    /**
     * Blank placeholder entries, so the area and caption boxes have rows before their real models
     * are set when a popup opens.
     */
    String[] blankItems = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    WideComboBox itemAreaBox = new WideComboBox(blankItems);
    WideComboBox itemNameBox = new WideComboBox();
    WideComboBox captionBox = new WideComboBox(blankItems);
    javax.swing.JCheckBox useCaptionBox = new javax.swing.JCheckBox(Localizer.translate("Use_Caption", Localizer.STYLE_PLAIN), false);
    javax.swing.JCheckBox printAtEndBox = new javax.swing.JCheckBox(Localizer.translate("Print_End", Localizer.STYLE_PLAIN), false);
    javax.swing.JCheckBox summaryBox = new javax.swing.JCheckBox(Localizer.translate("Summary", Localizer.STYLE_PLAIN), false);
 
    boolean ready = true;
    int scaledHeight = 0;
    int scaledWidth = 0;
    /**
     * Number used in the working file name, e.g. 3 for "3.jpg"; findFreeFileNum picks it for new
     * pictures, and restorePhoto parses it from the file name when a sketch file exists.
     */
    int fileNum = -1;
    int panelId = 0;
    /**
     * A value of 1 raises both shrink bounds to 1000 pixels; any other value keeps the bounds from
     * getPanelWidth and getPanelHeight.
     */
    int sizeMode = 0;
    public static boolean enabledFlag = false;
    /**
     * Whether a ".hlf" sketch file or an ".mp4" video file shares the photo's base name;
     * deletePhoto removes those files only when the matching flag is set.
     */
    boolean hasHlf = false;
    boolean hasMp4 = false;
    String savedComment;
    static VideoPanel cachedHandler;
    boolean busy = false;
    MouseListener mouseListener = new PhotoPreviewMouseListener(this);
    boolean flagM = false;

    public void setSizeMode(int i1){
        sizeMode = i1; 
    }
    
    /**
     * Builds a button row, the area and item boxes with the ">" button, and a caption row, all
     * stacked at the top; the picture preview is added to the centre later. i1 is stored as
     * panelId.
     */
    public PhotoEditorPanel(int i1) {

        setLayout(new BorderLayout());

        // Icons come from the 24x24 resource folder, or from the 48x48 folder when large icons are
        // switched on.
        String iconFolderSize = "24x24";
        if(MainFrame.largeIcons == true){
            iconFolderSize = "48x48";
        }

        addPhotoButton = new javax.swing.JButton(Localizer.translate("Add_Photo", Localizer.STYLE_PLAIN), new javax.swing.ImageIcon(getClass().getResource("/icons/" + iconFolderSize + "/gallery.png")));
        addSketchButton = new javax.swing.JButton(Localizer.translate("Add_Sketch", Localizer.STYLE_PLAIN), new javax.swing.ImageIcon(getClass().getResource("/icons/" + iconFolderSize + "/sketch.png")));
        addVideoButton = new javax.swing.JButton(Localizer.translate("Add_Video", Localizer.STYLE_PLAIN), new javax.swing.ImageIcon(getClass().getResource("/icons/" + iconFolderSize + "/video.png")));
        cameraButton = new javax.swing.JButton(Localizer.translate("Camera_Capture", Localizer.STYLE_PLAIN), new javax.swing.ImageIcon(getClass().getResource("/icons/" + iconFolderSize + "/camera.png")));
        removeButton = new javax.swing.JButton(Localizer.translate("Remove", Localizer.STYLE_PLAIN), new javax.swing.ImageIcon(getClass().getResource("/icons/" + iconFolderSize + "/delete.png")));
        editButton = new javax.swing.JButton(Localizer.translate("Edit", Localizer.STYLE_PLAIN), new javax.swing.ImageIcon(getClass().getResource("/icons/" + iconFolderSize + "/edit.png")));
        menuButton = new javax.swing.JButton(">");        
        
        // On macOS the ">" button keeps its height but gets half its preferred width, e.g. 40
        // becomes 20.
        if(MainFrame.macOs == true) {
            Dimension d = menuButton.getPreferredSize();
            int width = d.width;
            int height = d.height;
            width = (int) (width/ 2);
            Dimension newDim = new Dimension(width,height);
            menuButton.setPreferredSize(newDim);
        }        

        panelId = i1;
        // Both boxes are non-editable and show at most 26 rows; the names set here are what the
        // popup handlers switch on.
        itemAreaBox.addPopupMenuListener(this);
        itemAreaBox.setPreferredSize(new Dimension(150, 18));
        itemAreaBox.setMaximumSize(new Dimension(150, 18));
        itemAreaBox.addActionListener(this); 
        itemAreaBox.setMaximumRowCount(26);
        itemNameBox.addPopupMenuListener(this);
        itemNameBox.setPreferredSize(new Dimension(150, 18));
        itemNameBox.addActionListener( this);
        itemNameBox.setMaximumRowCount(26);
        itemAreaBox.setEditable(false);
        itemAreaBox.setName("ItemArea");
        itemNameBox.setEditable(false);
        itemNameBox.setName("ItemName");
        // Edit and Remove stay disabled until a picture is shown or restored.
        editButton.setEnabled(false);
        removeButton.setEnabled(false);

        Box mainBox = new Box(BoxLayout.Y_AXIS);
        
        JPanel photoButtonsPanel = new JPanel(new FlowLayout());
        JPanel drawerComboBoxPanel = new JPanel(new FlowLayout());        
        JPanel useCaptionPanel = new JPanel(new FlowLayout());
        useCaptionPanel.setPreferredSize(new Dimension(350, 24));
        useCaptionPanel.setMaximumSize(new Dimension(350, 24));
        useCaptionPanel.setMinimumSize(new Dimension(200, 24));
        Box commentBox = new Box(BoxLayout.X_AXIS);
        commentBox.setAlignmentX(Component.CENTER_ALIGNMENT);
        commentBox.setAlignmentY(Component.CENTER_ALIGNMENT);
        commentBox.setPreferredSize(new Dimension(350, 19));
        commentBox.setMaximumSize(new Dimension(350, 19));        
        commentBox.add(new JLabel(Localizer.translate("Caption", Localizer.STYLE_PLAIN) + ": "));

        // The caption box is editable. Its editor text is saved on focus loss and on key release,
        // is spell-checked, and gets a spell-check popup and an edit context menu on mouse events.
        captionBox.setEditable(true);
        captionBox.setPreferredSize(new Dimension(280, 19));
        captionBox.setMaximumRowCount(26);
        captionBox.setName("CaptionsArea");
        captionBox.addPopupMenuListener(this);
        captionBox.getEditor().getEditorComponent().addFocusListener(new FocusLostHandler(this));
        captionBox.getEditor().getEditorComponent().addKeyListener(new SlotKeyReleaseListener(this));
        SpellChecker.register( (javax.swing.text.JTextComponent) captionBox.getEditor().getEditorComponent() );        
        ((javax.swing.text.JTextComponent) captionBox.getEditor().getEditorComponent()).addMouseListener( new PopupListener(SpellChecker.createCheckerPopup() ) );        
        ((javax.swing.text.JTextComponent) captionBox.getEditor().getEditorComponent()).addMouseListener(new EditContextMenuListener());        
        
        // Each check box writes its flag straight into photoInfo through the matching on...Changed
        // method.
        useCaptionBox.addItemListener(new SlotItemListenerOne(this));
        printAtEndBox.addItemListener(new SlotItemListenerTwo(this));
        summaryBox.addItemListener(new SlotItemListenerThree(this));
        commentBox.add(captionBox);
        useCaptionBox.setHorizontalAlignment(SwingConstants.LEFT);

        addPhotoButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addPhotoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        addSketchButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addSketchButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        addVideoButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addVideoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        cameraButton.setHorizontalTextPosition(SwingConstants.CENTER);
        cameraButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);        
        
        photoButtonsPanel.add(addPhotoButton);
        photoButtonsPanel.add(addSketchButton);
        photoButtonsPanel.add(addVideoButton);
        photoButtonsPanel.add(cameraButton);
        photoButtonsPanel.add(removeButton);
        photoButtonsPanel.add(editButton);
        
        drawerComboBoxPanel.add(itemAreaBox);
        drawerComboBoxPanel.add(itemNameBox);
        drawerComboBoxPanel.add(menuButton);
        
        // Screens narrower than 810 pixels get the three check boxes in their own row below the
        // buttons. Wider screens stack "print at end" and "summary" in a one-column grid beside
        // the buttons and put "use caption" beside the combo boxes.
        if(Toolkit.getDefaultToolkit().getScreenSize().getWidth() < 810){
            useCaptionPanel.add(printAtEndBox);
            useCaptionPanel.add(summaryBox);
            useCaptionPanel.add(useCaptionBox);
            mainBox.add(photoButtonsPanel);
            mainBox.add(useCaptionPanel);
            
        } else {
            JPanel printAndSumPanel = new JPanel();
            printAndSumPanel.setLayout(new GridLayout(0,1));
            printAndSumPanel.add(printAtEndBox);
            printAndSumPanel.add(summaryBox);
            photoButtonsPanel.add(printAndSumPanel);
            drawerComboBoxPanel.add(useCaptionBox);
            mainBox.add(photoButtonsPanel);
        }
        
        mainBox.add(drawerComboBoxPanel);
        mainBox.add(commentBox);
        add(mainBox, BorderLayout.NORTH);
        addPhotoButton.addActionListener(new AddPhotoListener(this));
        addVideoButton.addActionListener(new AddVideoListener(this));
        addSketchButton.addActionListener(new AddSketchListener(this));
        cameraButton.addActionListener(new AddPhotoAction(this));
        removeButton.addActionListener(new TogglePhotoListener(this));        
        menuButton.addActionListener(new RefreshListener(this));
        editButton.addActionListener(new EditPhotoListener(this));
        setBorder(BorderFactory.createLineBorder(Color.yellow, 2));
        // Built once for all panels; panels constructed later reuse the window made for the first
        // one.
        if (blockerWindow == null) {
            blockerWindow = new javax.swing.JWindow(Main.frame);      
            blockerWindow.addMouseListener(new PopupHideMouseListener(this));
        }             
    }

    /**
     * Listen for changes in the "use as caption" checkbox
     * @param ie 
     */
    void onUseCaptionChanged(ItemEvent ie) {
        photoInfo.setUseAsCaption(useCaptionBox.isSelected());
    }    
    
    void onPrintAtEndChanged(ItemEvent ie) {
        photoInfo.setPrintPhotoAtEndOfReport(printAtEndBox.isSelected());
    }
    
    void onSummaryChanged(ItemEvent ie) {
        photoInfo.setPrintInSummary(summaryBox.isSelected());
    }
    
    /**
     * The editor's text is saved rather than the selected item, because text typed into an
     * editable box may not yet be the selection. Nothing is saved while the selection is null.
     */
    void saveCaptionOnFocusLost(java.awt.event.FocusEvent fe) {
        if (captionBox.getSelectedItem() != null){
            Localizer.debugLog("Saving comment: " + captionBox.getSelectedItem().toString());
            Localizer.debugLog("Saving comment in TextField: " + captionBox.getEditor().getItem().toString());
            photoInfo.setCaption(captionBox.getEditor().getItem().toString());
        }
    }        
    
    /**
     * Same save as on focus loss, run on each key release so the caption in photoInfo follows the
     * typing.
     */
    void saveCaptionOnKey(java.awt.event.KeyEvent ke) {
        if (captionBox.getSelectedItem() != null){
            Localizer.debugLog("Saving comment: " + captionBox.getEditor().getItem().toString());
            photoInfo.setCaption(captionBox.getEditor().getItem().toString());
        }
    }    

    /**
     * Returns, in list order, each PhotoInfo whose id equals i1, or an empty list when none match.
     */
    public static ArrayList getPhotosForPanel (int i1){
        Localizer.debugLog("Looking for photos with id " + i1 + " and photoinfoarray size: " + photoInfoList.size());
        ArrayList photoInfoArray = new ArrayList();
        for (int i = 0; i < photoInfoList.size(); i++) {   
            Localizer.debugLog("Photo id: " + ((PhotoInfo) photoInfoList.get(i)).id + " PanelID: " + i1);             
            Localizer.debugLog("PhotoTab Number in getAllPhotosWithID: " + ((PhotoInfo) photoInfoList.get(i)).photoTabLocation);             
            if(((PhotoInfo) photoInfoList.get(i)).id == i1) {
                photoInfoArray.add((PhotoInfo)photoInfoList.get(i));
            }
        }
        return photoInfoArray;
    }

    /**
     * Like getPhotosForPanel, but keeps only the entries not flagged to print at the end of the
     * report.
     */
    public static ArrayList getPhotosForPanelNotAtEnd (int i1){
        Localizer.debugLog("Looking for photos with id " + i1 + " and photoinfoarray size: " + photoInfoList.size());
        ArrayList photoInfoArray = new ArrayList();
        for (int i = 0; i < photoInfoList.size(); i++) {
            Localizer.debugLog("Photo id: " + ((PhotoInfo) photoInfoList.get(i)).id + " PanelID: " + i1);  
            if((((PhotoInfo) photoInfoList.get(i)).id == i1) && (((PhotoInfo) photoInfoList.get(i)).getPrintPhotoAtEndOfReport() == false)) {
                photoInfoArray.add((PhotoInfo)photoInfoList.get(i));
            }
        }
        return photoInfoArray;
    }    

    /**
     * Like getPhotosForPanel, but keeps only the entries flagged for the summary.
     */
    public static ArrayList getSummaryPhotosForPanel (int i1){
        Localizer.debugLog("Looking for photos with id " + i1 + " and photoinfoarray size: " + photoInfoList.size());
        ArrayList photoInfoArray = new ArrayList();
        for (int i = 0; i < photoInfoList.size(); i++) {
            Localizer.debugLog("Photo id: " + ((PhotoInfo) photoInfoList.get(i)).id + " PanelID: " + i1);  
            if((((PhotoInfo) photoInfoList.get(i)).id == i1) && (((PhotoInfo) photoInfoList.get(i)).getPrintInSummary() == true)) {
                photoInfoArray.add((PhotoInfo)photoInfoList.get(i));
            }
        }
        return photoInfoArray;
    }        

    /**
     * With promptUser false, index stays 0 and the delete runs without asking. In the dialog "Yes"
     * is option 0, while "No" or closing the dialog (-1) gives another value, and then nothing
     * happens.
     */
    public void deletePhoto(boolean promptUser) {

        int index = 0;

        if(photoFile != null){
            if(promptUser == true) {
                Object[] options = {Localizer.translate("Yes", Localizer.STYLE_PLAIN), Localizer.translate("No", Localizer.STYLE_PLAIN)};
                index = javax.swing.JOptionPane.showOptionDialog(Main.frame, Localizer.translate("Are_You_Sure_Delete_Photo", Localizer.STYLE_PLAIN) + "?", Localizer.translate("Delete_Photo", Localizer.STYLE_PLAIN), javax.swing.JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
            }

            if (index == 0) {  
                // The shared blocker window is hidden before the slot is emptied.
                if(blockerWindow.isVisible() == true) {
                    blockerWindow.setVisible(false);
                }
                try {
                    //In case it has hlf file, remove hlf file too
                    if (hasHlf) {
                        // The companion name replaces the last four characters of the photo name,
                        // e.g. "7.jpg" gives "7.hlf" and, below, "7.mp4".
                        String fileNameString = (String) photoFile.getName().substring(0, photoFile.getName().length() - 4) + ".hlf";
                        Localizer.debugLog("fileNameString: " + fileNameString);
                        File deleteOnExitFile = new File(Main.tempDirectory + "/" + fileNameString);
                        if (deleteOnExitFile.exists() == true) {
                            deleteOnExitFile.delete();                        
                            PhotoPage.existingSketches.remove(deleteOnExitFile);
                        }                                         
                        hasHlf = false;
                    }   
                    //In case it has mp4 file, remove mp4 file too
                    if (hasMp4) {
                        String fileNameString = (String) photoFile.getName().substring(0, photoFile.getName().length() - 4) + ".mp4";
                        Localizer.debugLog("fileNameString: " + fileNameString);
                        File deleteOnExitFile = new File(Main.tempDirectory + "/" + fileNameString);
                        if (deleteOnExitFile.exists() == true) {
                            deleteOnExitFile.delete();                        
                            PhotoPage.existingVideos.remove(deleteOnExitFile);
                        }   
                        videoFile = null;
                        hasMp4 = false;
                    } 
                    Localizer.debugLog("Before deleting, total is: " + PhotoPage.existingPhotos.size());
                    // The file is taken out of the shared existing-photos list, and this slot's
                    // record out of photoInfoList, before the file is deleted on disk.
                    boolean test = PhotoPage.existingPhotos.remove(photoFile);
                    boolean removeTest = photoInfoList.remove(photoInfo);                  
                    Localizer.debugLog("Photo: " + photoFile + " was removed from the array: " + test + ", " + removeTest);
                    Localizer.debugLog("After deleting, total now is: " + PhotoPage.existingPhotos.size());
                    photoFile.delete();
                    // With photoFile set to null, a second call does nothing.
                    photoFile = null;
                    editButton.setEnabled(false);  
                    removeButton.setEnabled(false);
                    if(photoDisplayPanel != null) {
                        remove(photoDisplayPanel);
                    }
                } catch (Exception e){
                    e.printStackTrace();  
                } finally {
                    // Runs even when a step above threw, so the image and the preview are released
                    // whenever photoImage was set, and the layout is refreshed in every case.
                    if(photoImage != null) {
                        Localizer.debugLog("Flushing photoimage");
                        photoImage.flush();
                        photoImage = null;
                        photoDisplayPanel.removeAll();
                        photoDisplayPanel.validate();
                        photoDisplayPanel = null;                            
                    } else {
                        Localizer.debugLog("photoImage was null");
                    }
                    validate();
                    updateUI();
                    
                }
            }
        }
    }

    /**
     * Replaces the working photo with the edited copy "beingedited.jpg" from the temp directory.
     * The image is flushed first so the old file can be deleted, and the copy is then written
     * under the same name.
     */
    public void reloadFromEditFile(){
            if(photoImage != null){
                photoImage.flush();
                photoImage = null;
            }
            photoFile.delete();
            photoDisplayPanel.repaint();
            try {
                Localizer.debugLog("after repaint Image: " + photoFile.getCanonicalFile() + ", locked status: " + photoFile.canWrite());
            } catch (Exception e){
                e.printStackTrace();
            }
            File tempFile = new File(Main.tempDirectory + "/" + "beingedited.jpg");
            copyFile(tempFile, photoFile);        
    }

    /**
     * Copies in blocks of 4096 bytes until read returns -1. Errors are printed and not rethrown,
     * so the caller cannot tell a failed copy from a good one.
     */
    void copyFile(File source, File destination){
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(source));
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destination));
            byte[] buffer = new byte[4096]; 
            for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                out.write(buffer, 0, read); 
            }
            in.close();
            out.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the combo boxes' action events and reopens the popup of a box that is showing but
     * closed whenever its selected index is 0 or above. Nothing happens when no entry is selected
     * (index -1).
     */
    @Override
    public void actionPerformed(ActionEvent ae) {

        Localizer.debugLog("ActionPerformed fired!");


        WideComboBox jcb = (WideComboBox) ae.getSource();
        Localizer.debugLog("jcb visible: " + jcb.isPopupVisible());
        if(jcb.getSelectedIndex()==0 && jcb.isPopupVisible() == false && jcb.isShowing() == true){
            Localizer.debugLog("nothing is selected, and the jcb is closed, open it");
            jcb.showPopup();
        } else if (jcb.getSelectedIndex()>0 && jcb.isPopupVisible() == false && jcb.isShowing() == true){
            Localizer.debugLog("something is selected, but jcb is closed, open it");
            jcb.showPopup();
        }
    }

    /**
     * Before a popup opens, its model is rebuilt from current data, so the list reflects the
     * latest panes and comments.
     */
    @Override
    public void popupMenuWillBecomeVisible(final PopupMenuEvent ppme) {
        //Get the area text
        if (((WideComboBox) ppme.getSource()).getName().equals("ItemArea")) {
            // The popup is opened through the UI with updatingPopup set, so the event this raises
            // returns at once. The finally block clears the flag even if opening throws.
            if (updatingPopup == false) {
                WideComboBox worker = (WideComboBox)ppme.getSource();
                if (captionBox.getSelectedItem() != null){
                    Localizer.debugLog("Saving comment before opening ItemArea popup box: " + captionBox.getSelectedItem().toString());
                    savedComment = captionBox.getSelectedItem().toString();
                }
                Localizer.debugLog("JComboBox for ItemArea about to become visible");
                    // Rebuilt on each opening, so panes added or renamed since the last time
                    // appear.
                    itemAreaBox.setModel(new DefaultComboBoxModel(PanelTabbedPane.getPaneNames()));                    
                updatingPopup = true;
                try {
                    worker.getUI().setPopupVisible(worker, true);
                } finally {
                    updatingPopup = false;
                }
            }
        } else if (((WideComboBox) ppme.getSource()).getName().equals("CaptionsArea")) {   
            // The caption list is refreshed only once a real item (index above 0) is chosen.
            if (itemNameBox.getSelectedIndex() > 0) {
            if (updatingPopup == false) {
                WideComboBox worker = (WideComboBox)ppme.getSource();
                if (captionBox.getSelectedItem() != null){
                    savedComment = captionBox.getEditor().getItem().toString();
                    Localizer.debugLog("Saving comment before opening CaptionsArea popup box: " + savedComment);
                }
                Localizer.debugLog("Parent size: " + this.getParent().getWidth() + " Combo current size: " + captionBox.getWidth() + " Preferred Size: " + captionBox.getPreferredSize().toString());
                Localizer.debugLog("After setting Parent size: " + this.getParent().getWidth() + " Combo current size: " + captionBox.getWidth() + " Preferred Size: " + captionBox.getPreferredSize().toString());
                Localizer.debugLog("JComboBox for CommentsArea about to become visible");
                    // The suggestions are the selected comments of the damage panel whose id
                    // matches the chosen item; if no such panel exists, the model stays as it was.
                    if(DamagePanel.getDamagePanelWithID(((DPSPInfo)itemNameBox.getSelectedItem()).getId()) != null) {
                        ArrayList tempList = DamagePanel.getDamagePanelWithID(((DPSPInfo)itemNameBox.getSelectedItem()).getId()).getSelectedCommentsAsArray();
                        // A non-blank saved caption is put first so it stays selectable, e.g.
                        // saved "cracked" with comments [A, B] gives ["cracked", A, B].
                        if(savedComment != null && savedComment.trim().length() > 0) {
                            Object[] objArray = tempList.toArray();
                            Object[] newObjArray = new Object[objArray.length + 1];
                            newObjArray[0] = savedComment;
                            for(int i=1; i< newObjArray.length; i++){
                               newObjArray[i] = objArray[i-1]; 
                            }
                            captionBox.setModel(new DefaultComboBoxModel(newObjArray));
                        } else {
                            captionBox.setModel(new DefaultComboBoxModel(tempList.toArray()));                            
                        }
                    }
                updatingPopup = true;
                try {
                    worker.getUI().setPopupVisible(worker, true);
                } finally {
                    updatingPopup = false;
                }
                Localizer.debugLog("After popped Parent size: " + this.getParent().getWidth() + "Combo current size: " + captionBox.getWidth() + " Preferred Size: " + captionBox.getPreferredSize().toString());
            }
            }
        }
    }
    
    /**
     * When the caption popup is dismissed without a choice, the caption typed before it opened is
     * put back, provided that caption is non-blank and a selection exists.
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent ppme) {
        if (((WideComboBox) ppme.getSource()).getName().equals("CaptionsArea")) {
            Localizer.debugLog("Popup menu has been cancelled");
            if (captionBox.getSelectedItem() != null && savedComment != null && savedComment.trim().length() > 0) {
                Localizer.debugLog("Restoring comment while closing popup box: " + savedComment);
                captionBox.setSelectedItem(savedComment);
            }
        }
    }

    /**
     * When a popup closes, the choice is written into photoInfo: the area name, the item name and
     * id, or the caption text.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent ppme) {

        Localizer.debugLog("Popup becoming invisible");

        WideComboBox jcb = (WideComboBox) ppme.getSource();
        Localizer.debugLog("jcb visible: " + jcb.isPopupVisible());         
        if (jcb.getName().equals("ItemArea")) {
            if (itemAreaBox.getSelectedItem() != null) {
                Localizer.debugLog("Setting ItemArea to " + itemAreaBox.getSelectedItem().toString());
                photoInfo.setAreaName(itemAreaBox.getSelectedItem().toString());
                Localizer.debugLog("MenuComboBox.getMode().getSize() actionperformed: " + itemAreaBox.getModel().getSize());
                // Index 0 means no area. Otherwise the pane at the selected index minus one
                // supplies the item list, e.g. selection 2 reads pane 1.
                if (itemAreaBox.getSelectedIndex() > 0) {
                    Localizer.debugLog("menucombobox selectedIndex > 0");                    
                    itemNameBox.setModel(new DefaultComboBoxModel(PanelTabbedPane.getPane(itemAreaBox.getSelectedIndex()-1).getDamageInfos()));                    
                    if (itemNameBox.isShowing()) {
                        Localizer.debugLog("panelsComboBox is showing");
                        // Opens the item box's popup after the current event finishes, so picking
                        // an area leads straight to picking an item.
                        SwingUtilities.invokeLater(new PopupShowTask(this));
                    }
                } else {
                    photoInfo.setAreaName("");
                }
            }
        } else if (jcb.getName().equals("ItemName")) {
            //Get the item name
            if (itemNameBox.getSelectedItem() != null) {
                // Index 0 clears the item to an empty name and id 0, so the static getters then
                // match this record only for id 0.
                if (itemNameBox.getSelectedIndex() > 0) {
                    Localizer.debugLog("Setting ItemName to " + itemNameBox.getSelectedItem().toString());
                    photoInfo.setItemName(itemNameBox.getSelectedItem().toString());
                    photoInfo.setId(((DPSPInfo) itemNameBox.getSelectedItem()).getId());
                } else {
                    photoInfo.setItemName("");
                    photoInfo.setId(0);
                }
            }            
        } else if (jcb.getName().equals("CaptionsArea")){ 
            //Get the comments text
            if (captionBox.getSelectedItem() != null){
                Localizer.debugLog("Saving comment: " + captionBox.getEditor().getItem().toString());
                photoInfo.setCaption(captionBox.getEditor().getItem().toString());
            }            
        }
    }

    /**
     * Rebuilds the slot from a saved record, keeping the current tab location. It stops early,
     * leaving the buttons as they were, when the photo file is not in the temp directory.
     */
    public void restorePhoto(PhotoInfo p1) {

        p1.setPhotoTabLocation(photoInfo.getPhotoTabLocation());
        photoInfo = p1;
        Localizer.debugLog("Restoring: " + photoInfo.getFileName());
        File f1 = new File(photoInfo.getFileName());
        Localizer.debugLog("Restoring: " + photoInfo.getFileName());
        photoFile = new File(Main.tempDirectory + "/" + f1.getName());
        imageFile = null; // the photo is already in the working folder: PhotoPanel must not shrink an earlier one again
        if (photoFile.exists() == false) {
            Localizer.debugLog("ERROR PHOTO: " + photoFile.getName() + " DOES NOT EXIST IN THE ZIP FILE!");
            return;
        }
        editButton.setEnabled(true);
        removeButton.setEnabled(true);
        //Figure out if this photo has an hlf file
        String fileNameString = (String) photoFile.getName().substring(0, photoFile.getName().length()-4) + ".hlf";
        // For "12.jpg" this looks for "12.hlf" in the temp directory.
        File deleteOnExitFile = new File(Main.tempDirectory + "/" + fileNameString);                         
        if (deleteOnExitFile.exists() == true) {
            hasHlf = true;
            try {
                // fileNum is the part of the name before its first dot, e.g. 12 for "12.jpg"; a
                // part that is not a number gives 0.
                fileNum = Integer.parseInt(photoFile.getName().substring(0, photoFile.getName().indexOf(".")));
                Localizer.debugLog("fileNum = " + fileNum);
            }
            catch (NumberFormatException e) {
                Localizer.debugLog("Didn't parse a valid number in restorePhoto");
                fileNum = 0;
            }
        }
        //Figure out if this photo has an mp4 file
        fileNameString = (String) photoFile.getName().substring(0, photoFile.getName().length()-4) + ".mp4";
        deleteOnExitFile = new File(Main.tempDirectory + "/" + fileNameString);
        // A matching ".mp4" file marks the slot as a video, and Edit is switched off as in
        // showVideo.
        if (deleteOnExitFile.exists() == true) {
            hasMp4 = true;
            videoFile = deleteOnExitFile;
            editButton.setEnabled(false);
        }        
        itemAreaBox.setModel(new DefaultComboBoxModel(PanelTabbedPane.getPaneNames()));
        // The stored area name chooses the area. If it matches no entry of the non-editable box,
        // the selection is left unchanged, and no item list is loaded unless that index is above
        // 0.
        itemAreaBox.setSelectedItem(photoInfo.getAreaName());
        Localizer.debugLog("Restoring photo, selected menu item is: " + photoInfo.getAreaName() + " " + itemAreaBox.getSelectedIndex());
        
        if (itemAreaBox.getSelectedIndex() > 0) {
            itemNameBox.setModel(new DefaultComboBoxModel(PanelTabbedPane.getPane(itemAreaBox.getSelectedIndex()-1).getDamageInfos()));
        } 
        Localizer.debugLog("Panels combobox has " + itemNameBox.getItemCount());
        DPSPInfo newMenuItem = new DPSPInfo(photoInfo.getItemName(), photoInfo.getId());
        Localizer.debugLog("Done making newDPSPInfo");
        // Whether this selects an entry depends on how DPSPInfo compares, because the model holds
        // different DPSPInfo objects.
        itemNameBox.setSelectedItem(newMenuItem);
        useCaptionBox.setSelected(photoInfo.getUseAsCaption());
        printAtEndBox.setSelected(photoInfo.getPrintPhotoAtEndOfReport());
        summaryBox.setSelected(photoInfo.getPrintInSummary());
        // If no real item ended up selected, the box is replaced by a single entry with the stored
        // name and id 0, so the saved name is still shown.
        if (itemNameBox.getSelectedIndex() < 1){
            DPSPInfo[] miArray = new DPSPInfo[1];
            miArray[0] = new DPSPInfo(photoInfo.getItemName(), 0);
            itemNameBox.setModel(new DefaultComboBoxModel(miArray));
            itemNameBox.setSelectedIndex(0);
        }
        captionBox.setSelectedItem(photoInfo.getCaption());        

        try {
            Localizer.debugLog("Filename: " + photoFile.getName());
            Localizer.debugLog("Restoring photo at:" + photoFile.getCanonicalPath());
        } catch (Exception e){
            e.printStackTrace();
            Localizer.debugLog("Error getting filename of photo");
        }

        // The working copy is deleted when the JVM exits.
        photoFile.deleteOnExit();
        photoDisplayPanel = new PhotoPanel(this);
        add(photoDisplayPanel, BorderLayout.CENTER);
    }

    /**
     * Displays a newly chosen picture: f1 becomes imageFile for PhotoPanel, and Edit and Remove
     * are enabled.
     */
    public void showPhoto(File f1) {
        
        imageFile = f1;
        photoDisplayPanel = new PhotoPanel(this);
        photoDisplayPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        add(photoDisplayPanel, BorderLayout.CENTER);
        editButton.setEnabled(true);
        removeButton.setEnabled(true);        
        revalidate();
        updateUI();
    }

    /**
     * Shows the slot's video (videoFile) with its preview photo (photoFile).
     */
    void showVideo() {
        // Needs photoFile and videoFile to be set beforehand. hasMp4 is set here so that
        // deletePhoto also removes the video.
        photoFile.deleteOnExit();
        editButton.setEnabled(false);
        removeButton.setEnabled(true);
        photoDisplayPanel = new PhotoPanel(this, videoFile, photoFile);
        photoDisplayPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        add(photoDisplayPanel, BorderLayout.CENTER);
        hasMp4 = true;
        revalidate();
        updateUI();
    }

    /**
     * Sets fileNum to the first number not used by an existing jpg or png in the temp directory.
     */
    void findFreeFileNum() {
        // E.g. with 1.jpg and 2.png present, fileNum becomes 3.
        fileNum = 1;
        while (new File(Main.tempDirectory + "/" + fileNum + ".jpg").exists() || new File(Main.tempDirectory + "/" + fileNum + ".png").exists()) {
            fileNum++;
        }
    }

    
    /**
     * Filled through setPendingFile; selectPhotoFile reads it once the chooser task has returned.
     */
    File pendingFile = null;
    
    public void setPendingFile(File f1){
        pendingFile = f1;
    }
    
    /**
     * pendingFile is cleared first so that a value from an earlier call is not reused. The chooser
     * task runs on the JavaFX thread, and runAndWait blocks until it finishes, so pendingFile is
     * settled when it is read.
     */
    public boolean selectPhotoFile() {

        pendingFile = null;
        Main.frame.setFileChooserVisible(true);
        PlatformImpl.runAndWait(new ImageFileChooserTask(this));
        
        Main.frame.setFileChooserVisible(false);
        if(pendingFile != null) {
            imageFile = pendingFile;
            lastDirectory = imageFile.getParentFile();          
            // imageFile cannot be null at this point, so only an empty file name reaches the error
            // dialog.
            if ((imageFile != null) && (imageFile.getName().equals("") == false)) {
                return true;
            } else {
                javax.swing.JOptionPane.showMessageDialog( this, Localizer.translate("Invalid_Image", Localizer.STYLE_PLAIN), Localizer.translate("Invalid_Image_Title", Localizer.STYLE_PLAIN), javax.swing.JOptionPane.ERROR_MESSAGE);
                photoFile = null;
                return false;
            }
        } else {
            return false;
        }
    }
    
/**
 * Bounds by photo quality: 0 gives 266x200, 2 gives 532x534, and any other value gives 350x400
 * (see getPanelHeight).
 */
public static int getPanelWidth(){
    if(MainFrame.templateInfo.getPhotoQuality() == 0) { 
        return 266;
    } else if(MainFrame.templateInfo.getPhotoQuality() == 2){
        return 532;           
    } else {
        return 350;
    }
}

public static int getPanelHeight(){
    if(MainFrame.templateInfo.getPhotoQuality() == 0) { 
        return 200; 
    } else if(MainFrame.templateInfo.getPhotoQuality() == 2){
        return 534;           
    } else {
        return 400; 
    }
}


    /**
     * Returns true once the scaled JPEG is written. It returns false when the wait is interrupted
     * or writing fails, and also after an error dialog when the image has no positive size.
     */
    public boolean shrinkPhoto(int i1) {

        int scalewidth = getPanelWidth();
        int scaleheight = getPanelHeight();

    Image image = Toolkit.getDefaultToolkit().getImage(imageFile.getAbsolutePath());
    // Toolkit loads images asynchronously; MediaTracker blocks until loading ends, so getWidth and
    // getHeight give the real size rather than -1.
    MediaTracker mt = new MediaTracker(new Container());
    mt.addImage(image, 0);
    try {
      mt.waitForID(0);
    }
    catch (InterruptedException ie) {
      ie.printStackTrace();
      return false;
    }
    int origwidth = image.getWidth(null);
    int origheight = image.getHeight(null);
    
        Localizer.debugLog("Directory: " + imageFile.getAbsolutePath());
        Localizer.debugLog("File: " + imageFile.toString());
        Localizer.debugLog("Original Size:" + origwidth + "," + origheight);
        Localizer.debugLog("Panel Size:" + this.getWidth() + "," + this.getHeight());    
        
    // A failed load leaves a size of -1 or 0 and skips straight to the error dialog at the end.
    if ((origheight > 0) && (origwidth > 0)) {       
        
        Directory directory;
        int orientation = 0;        
        try {
            // Metadata errors are caught below; the image then stays unrotated, and scaling goes
            // on.
            final Metadata metadata = ImageMetadataReader.readMetadata(imageFile);
            directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
            if(directory != null && directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
                orientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION); //get original exif orientation
                System.out.println( "EXIF Orientation: " + orientation );
                int originalImageWidth = 0;
                int originalImageHeight = 0;

                double rotation = Math.toRadians(0);
                boolean flipHorizontal = false;
                boolean flipVertical = false;
                originalImageHeight = origheight;
                originalImageWidth = origwidth;

                // Orientations 5 to 8 swap width and height for the canvas, and the others keep
                // them. Any value outside 1 to 8 draws the image unchanged on a canvas of the same
                // size.
                switch(orientation) {
                    case 1: //Horizontal (normal)
                        flipHorizontal = false;
                        flipVertical = false;
                        rotation = Math.toRadians(0);
                        break;
                    case 2: //Mirror horizontal                       
                        flipHorizontal = true;
                        flipVertical = false;
                        rotation = Math.toRadians(0);
                        break;          
                    case 3: //Rotate 180
                        rotation = Math.toRadians(180);
                        break;
                    case 4: //Mirror vertical
                        flipHorizontal = false;
                        flipVertical = true;
                        rotation = Math.toRadians(0);
                        break;
                    case 5: //Mirror horizontal and rotate 270 CW
                        flipHorizontal = false;
                        flipVertical = true;
                        rotation = Math.toRadians(90);
                        originalImageHeight = origwidth;
                        originalImageWidth = origheight;                      
                        break;
                    case 6: //Rotate 90 CW
                        rotation = Math.toRadians(90);
                        originalImageHeight = origwidth;
                        originalImageWidth = origheight;                        
                        break;
                    case 7: //Mirror horizontal and rotate 90 CW
                        flipHorizontal = false;
                        flipVertical = true;
                        rotation = Math.toRadians(-90);
                        originalImageHeight = origwidth;
                        originalImageWidth = origheight;                        
                        break;                    
                    case 8: //Rotate 270 CW
                        rotation = Math.toRadians(-90);
                        originalImageHeight = origwidth;
                        originalImageWidth = origheight;                        
                        break;
                    default:
                        break;
                }

                System.out.println( "Original Image Dimensions : " + origwidth + " , " + origheight);
                System.out.println( "New Image Dimensions : " + originalImageWidth + " , " + originalImageHeight);

                // The canvas is RGB, so any alpha in the picture is dropped.
                BufferedImage canvas = new BufferedImage(
                    originalImageWidth,
                    originalImageHeight,
                    BufferedImage.TYPE_INT_RGB);

                Graphics2D g2d = canvas.createGraphics();

                //Calculate transformation
                AffineTransform recreateAt = AffineTransform.getTranslateInstance(
                    (originalImageWidth - origwidth)/2.0, //x-offset
                    (originalImageHeight - origheight)/2.0 //y-offset      
                );

                // The translation is applied last to each point and moves the rotated picture's
                // centre onto the canvas centre. E.g. a 400x300 photo with orientation 6 gets a
                // 300x400 canvas and an offset of (-50, 50), so its centre (200, 150) lands on
                // (150, 200).
                recreateAt.rotate(rotation, origwidth / 2.0, origheight / 2.0);

                // Mirroring and then shifting maps x to width minus x, so the flipped picture
                // stays inside its own bounds before it is rotated.
                if(flipHorizontal) {
                    recreateAt.scale(-1.0, 1.0); //mirror
                    //translate the image before rotating to the left by its own width
                    recreateAt.translate(-origwidth, 0);
                }
                if(flipVertical) {
                    recreateAt.scale(1.0, -1.0); //mirror
                    //translate the image before rotating to the left by its height
                    recreateAt.translate(0, -origheight);
                }

                //Draw the image
                g2d.drawImage(image, recreateAt, null);
                g2d.dispose();  

                // The loaded image is replaced by the corrected one, and the canvas size is used
                // for scaling from here on.
                image = Toolkit.getDefaultToolkit().createImage(canvas.getSource());

                origheight = originalImageHeight;
                origwidth = originalImageWidth;                       
            }
        }catch(Exception e){
            e.printStackTrace();
        } 
        if(sizeMode == 1){
            scaleheight = 1000;
            scalewidth = 1000;
        }

       // Height is fitted first, then width. E.g. 1400x800 against the 350x400 bounds gives ratio
       // 0.5 and 700x400; since 700 is above 350, a second ratio of 0.5 gives 350x200.
       if (origheight > scaleheight) {


            double imageRatio = (double)scaleheight / (double)origheight;
            
            scaledWidth = (int)(origwidth * imageRatio);
            scaledHeight = (int)(origheight * imageRatio);          
            Localizer.debugLog("Image Ratio =" + scaleheight + " / " + origheight + "=" + imageRatio);        
            Localizer.debugLog("New image size1:" + scaledWidth + "," + scaledHeight);     
            
            if(scaledWidth > scalewidth){
                double imageRatio2 = (double)scalewidth / (double)scaledWidth;
                Localizer.debugLog("Image Ratio =" + scalewidth + " / " + scaledWidth + "=" + imageRatio2);
                scaledWidth = (int)(scaledWidth * imageRatio2);
                scaledHeight = (int)(scaledHeight * imageRatio2);
                Localizer.debugLog("New image size2:" + scaledWidth + "," + scaledHeight);
            }
        } else if(origwidth > scalewidth) {

            double imageRatio = (double)scalewidth / (double)origwidth;
            scaledHeight = (int)(origheight * (double)imageRatio);
            scaledWidth = (int)(origwidth * imageRatio);
            Localizer.debugLog("New image size3:" + scaledWidth + "," + scaledHeight);            
        } else {
            //No need to scale (will not enlarge though
            scaledWidth = origwidth;
            scaledHeight = origheight;
        }
        
        // Copies the image into a BufferedImage, which scaleImage needs as its input.
        BufferedImage myImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = myImage.createGraphics();
        g2.drawImage(image, 0, 0, image.getWidth(null), image.getHeight(null), null);
        BufferedImage resizedImage = scaleImage(myImage, scaledWidth, scaledHeight, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);


        if(!new File(Main.tempDirectory).exists()){
            new File(Main.tempDirectory).mkdirs();
        }
        // A free number keeps the new file from overwriting another picture in the temp directory.
        findFreeFileNum();
        photoFile = new File(Main.tempDirectory + "/" + fileNum + ".jpg");
        photoFile.deleteOnExit();
            ImageWriter writer = null;
            ImageWriteParam iwp;
            FileImageOutputStream outputStream = null;
            
                try {
                    // Writes a JPEG with explicit compression at quality 0.8, using the first
                    // registered JPEG writer.
                    writer = (ImageWriter)ImageIO.getImageWritersByFormatName("jpeg").next();
                    iwp = writer.getDefaultWriteParam();
                    iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    iwp.setCompressionQuality(0.8F);
                    outputStream = new FileImageOutputStream(photoFile);
                    writer.setOutput(outputStream);
                    writer.write(null, new IIOImage(resizedImage, null, null), iwp);
                    writer.dispose();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    return false;
                }      
                finally {
                    // Closing and flushing run whether or not writing succeeded; errors here are
                    // only logged and do not change the result.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        resizedImage.flush();
                        image.flush();
                        g2.dispose();
                    }
                    catch (Exception e) {
                        Localizer.debugLog("Problem in ShrinkFile's finally block");
                        e.printStackTrace();
                    }
                }
                return true;
    }

    JOptionPane.showMessageDialog(this, "Error opening image file: " + imageFile.getName() + " it is probably corrupt.", "Invalid or Corrupt Image", JOptionPane.ERROR_MESSAGE);
    return false;   
    }

/**
 * Scales to exactly width x height. With higherQuality, each pass halves any dimension still above
 * its target, never going below it, until both match, e.g. 1400x800 to 350x200 takes two passes
 * (700x400, then 350x200). Without it, a single pass draws the target size directly.
 */
public BufferedImage scaleImage ( BufferedImage image, int width, int height, Object hint, boolean higherQuality ){


  // Opaque sources use RGB buffers and others use ARGB, so transparency is kept through the
  // passes.
  int transparency = image.getTransparency ();
  int type = transparency == Transparency.OPAQUE ?
      BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;

  BufferedImage img = image;

  int w, h;
  if ( higherQuality )
  {
    // Use multi-step technique: start with original size, then
    // scale down in multiple passes with drawImage()
    // until the target size is reached
    w = image.getWidth ();
    h = image.getHeight ();
  }
  else
  {
    // Use one-step technique: scale directly from original
    // size to target size with a single drawImage() call
    w = width;
    h = height;
  }

  do
  {
    if ( higherQuality && w > width )
    {
      w /= 2;
      if ( w < width )
      {
        w = width;
      }
    }

    if ( higherQuality && h > height )
    {
      h /= 2;
      if ( h < height )
      {
        h = height;
      }
    }

    BufferedImage tmp = new BufferedImage ( w, h, type );
    Graphics2D g2 = tmp.createGraphics ();
    g2.setRenderingHint ( RenderingHints.KEY_INTERPOLATION, hint );
    g2.drawImage ( img, 0, 0, w, h, null );
    g2.dispose ();

    // Each pass draws from the previous pass's result.
    img = tmp;
  }
  while ( w != width || h != height );

  return img;
}

/**
 * Opens the template menu for the photo's area and item; it does nothing unless photoInfo exists
 * and both names are non-empty.
 */
final void openEditor() {
  if (photoInfo == null || photoInfo.getAreaName() == null || photoInfo.getItemName() == null || photoInfo.getAreaName().length() <= 0 || photoInfo.getItemName().length() <= 0) { 
        //Do nothing
  } else {
      MainFrame.templateInfo.openMenu(null, photoInfo.getAreaName(), photoInfo.getItemName(), false);
  }
}

}
