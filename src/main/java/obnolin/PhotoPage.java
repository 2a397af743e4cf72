package obnolin;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;

import com.sun.javafx.application.PlatformImpl;

/**
 * One page of the photo pages ({@link PhotoTabbedPane}): four photo slots, top left, top right,
 * bottom left and bottom right. The first slot of the first page is the cover photo.
 * Also batch imports a folder of photos ({@link PhotoLoader}), clears all photos and adds the
 * photos linked to picked comments.
 */
public class PhotoPage extends JPanel {

    public PhotoEditorPanel slot1;
    public PhotoEditorPanel slot2;
    public PhotoEditorPanel slot3;
    public PhotoEditorPanel slot4;

    // number of pages made so far: a page's tab index
    static int pageCount = 0;

    // the files of every photo, sketch (.hlf) and video (.mp4) now in a slot
    public static Collection<File> existingPhotos = new ArrayList<File>();
    public static Collection<File> existingSketches = new ArrayList<File>();
    public static Collection<File> existingVideos = new ArrayList<File>();

    // batch import state, read by PhotoLoader
    static boolean importing = false;
    static ProgressMonitor progressMonitor;
    static int currentIndex = 0;
    static int totalFiles = 0;
    static List<File> importFiles = new ArrayList<File>();
    static JCheckBox skipCoverCheck;
    static JCheckBox everyOtherCheck;
    static File importDir = null;

    public PhotoPage() {
        int page = pageCount++;
        setLayout(new GridLayout(2, 2));
        // For example, the third page (n = 2) holds slots 9 to 12.
        slot1 = new PhotoEditorPanel(page * 4 + 1);
        slot2 = new PhotoEditorPanel(page * 4 + 2);
        slot3 = new PhotoEditorPanel(page * 4 + 3);
        slot4 = new PhotoEditorPanel(page * 4 + 4);
        PhotoEditorPanel[] slots = slots();
        for (int i = 0; i < slots.length; i++) {
            slots[i].setSizeMode(page * 4 + i + 1);
            slots[i].photoInfo.setPhotoTabLocation(page);
            add(slots[i]);
        }
    }

    // The four slots: top left, top right, bottom left, bottom right
    PhotoEditorPanel[] slots() {
        return new PhotoEditorPanel[] {slot1, slot2, slot3, slot4};
    }

    /**
     * Returns the photo page of tab i. The last tab ("Add Page") gets a new page, as a click on it does.
     */
    public static PhotoPage getPhotoPage(int i) {
        // A tab with no page yet is the "Add Page" tab. Selecting it makes the page before it is
        // returned.
        if (MainFrame.glossaryData.getComponentAt(i) == null) {
            MainFrame.glossaryData.setSelectedIndex(i);
        }
        return (PhotoPage) MainFrame.glossaryData.getComponentAt(i);
    }

    /**
     * Photos > Batch Add Photos: asks for a folder (FolderChooserTask hands it to setImportDir), then the
     * import options, then fills the empty slots with the folder's images in name order on a PhotoLoader thread.
     */
    public static void bulkImport() {
        // Reset first, so a cancelled chooser leaves null and nothing is imported.
        importDir = null;
        Main.frame.setFileChooserVisible(true);
        // The folder chooser runs on the JavaFX thread. runAndWait blocks until it closes, so
        // importDir is set by the check below.
        PlatformImpl.runAndWait(new FolderChooserTask());
        Main.frame.setFileChooserVisible(false);
        if (importDir != null) {
            importFolder();
        }
    }

    /**
     * Asks for the import options, then starts the PhotoLoader on the images of the folder chosen (importDir).
     */
    static void importFolder() {
        skipCoverCheck = new JCheckBox(Localizer.translate("Skip_Cover_Photo", Localizer.STYLE_PLAIN), false);
        everyOtherCheck = new JCheckBox(Localizer.translate("Every_Other_Photo", Localizer.STYLE_PLAIN), false);
        JPanel optionsPanel = new JPanel(new GridLayout(0, 1));
        optionsPanel.add(skipCoverCheck);
        optionsPanel.add(everyOtherCheck);
        if (JOptionPane.showConfirmDialog(Main.frame, optionsPanel, Localizer.translate("Batch_Photos", Localizer.STYLE_PLAIN), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        File[] files = importDir.listFiles(new ImageFileFilter());
        // Sorted by path name, so the photos fill the slots in name order.
        Arrays.sort(files);
        importFiles = new ArrayList<File>(Arrays.asList(files));
        totalFiles = importFiles.size();
        Localizer.debugLog("Batch importing " + totalFiles + " photos from " + importDir);
        // The range is 0 to totalFiles, and advanceProgress reports currentIndex + 1.
        progressMonitor = new ProgressMonitor(Main.frame, Localizer.translate("Batch_Photos", Localizer.STYLE_PLAIN), "", 0, totalFiles);
        // The photos load on their own thread, leaving the event thread free for the progress
        // dialog.
        new Thread(new PhotoLoader()).start();
    }

    public static void setImportDir(File dir) {
        importDir = dir;
    }

    /**
     * Moves the batch import's progress on to the next photo; false (and the import ends) when cancelled.
     */
    static boolean advanceProgress() {
        // A cancel closes the monitor and clears importing. The caller must stop when this returns
        // false.
        if (progressMonitor.isCanceled()) {
            progressMonitor.close();
            importing = false;
            return false;
        }
        // currentIndex counts from 0. For example, index 0 of 12 shows "Adding photo 1 of 12".
        progressMonitor.setNote("Adding photo " + (currentIndex + 1) + " of " + totalFiles);
        progressMonitor.setProgress(currentIndex + 1);
        return true;
    }

    /**
     * Photos > Clear All Photos: removes the photo, sketch or video of every slot.
     */
    public static void clearAllPhotos(boolean prompt) {
        int index = 0;
        if (prompt) {
            Object[] options = {Localizer.translate("Yes", Localizer.STYLE_PLAIN), Localizer.translate("No", Localizer.STYLE_PLAIN)};
            // Yes is option 0, No is 1, and closing the dialog gives -1. Only 0 clears. Without a
            // prompt, index stays 0 and everything is cleared.
            index = JOptionPane.showOptionDialog(Main.frame, Localizer.translate("Clear_Photos_Confirm", Localizer.STYLE_PLAIN), Localizer.translate("Clear_Photos", Localizer.STYLE_PLAIN), JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        }
        if (index == 0) {
            for (int i = 0; i < MainFrame.glossaryData.getTabCount(); i++) {
                Component page = MainFrame.glossaryData.getComponentAt(i);
                if (page instanceof PhotoPage) {
                    for (PhotoEditorPanel slot : ((PhotoPage) page).slots()) {
                        slot.deletePhoto(false);
                    }
                }
            }
        }
    }

    /**
     * Adds the photos linked to picked comments, each to the first empty slot, linked to the
     * comment's area and item with the comment's caption. Each map holds menuName (area),
     * panelName (item), image (File), caption and linkId.
     */
    public static void importPhotoFiles(ArrayList<HashMap<String, Object>> links) {
        for (HashMap<String, Object> link : links) {
            // Never null, because getEmptySlot goes on to later tabs until a slot is free.
            PhotoEditorPanel slot = getEmptySlot();
            String areaName = (String) link.get("menuName");
            String itemName = (String) link.get("panelName");
            String caption = (String) link.get("caption");
            slot.showPhoto((File) link.get("image"));
            slot.photoInfo.setAreaName(areaName);
            slot.photoInfo.setItemName(itemName);
            slot.photoInfo.setCaption(caption);
            slot.photoInfo.setAutoAddId((Integer) link.get("linkId"));
            // Box index 0 is not a pane, so box index i stands for pane i - 1. An index above 0
            // means the area name was found.
            slot.itemAreaBox.setModel(new DefaultComboBoxModel(PanelTabbedPane.getPaneNames()));
            slot.itemAreaBox.setSelectedItem(areaName);
            if (slot.itemAreaBox.getSelectedIndex() > 0) {
                DPSPInfo[] items = PanelTabbedPane.getPane(slot.itemAreaBox.getSelectedIndex() - 1).getDamageInfos();
                for (DPSPInfo item : items) {
                    // The last item with that name gives the id. With no match, the slot keeps its
                    // earlier id.
                    if (itemName.equals(item.getName())) {
                        slot.photoInfo.setId(item.getId());
                    }
                }
                slot.itemNameBox.setModel(new DefaultComboBoxModel(items));
                slot.itemNameBox.setSelectedItem(new DPSPInfo(itemName, slot.photoInfo.getId()));
            }
            slot.captionBox.setSelectedItem(caption);
        }
    }

    // The first slot with no photo, sketch or video, page by page
    static PhotoEditorPanel getEmptySlot() {
        // No upper bound: the loop ends at the first empty slot, and the "Add Page" tab makes a
        // new page when all slots are full.
        for (int i = 0; ; i++) {
            for (PhotoEditorPanel slot : getPhotoPage(i).slots()) {
                if (slot.photoFile == null) {
                    return slot;
                }
            }
        }
    }
}
