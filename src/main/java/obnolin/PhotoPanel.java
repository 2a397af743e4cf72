/*
 * Panel that shows a slot's image and registers the slot in shared lists. Unless they return
 * early, the constructors insert the slot's photoInfo into PhotoEditorPanel.photoInfoList, placed
 * by file number and sizeMode. They also add the photo file to PhotoPage.existingPhotos and attach
 * the tab's mouse listener. The sketch and video constructors record their second file in
 * existingSketches or existingVideos. paintComponent reloads the image from tab.photoFile on each
 * paint, scales it down to fit, centres it and then releases it.
 */
package obnolin;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JPanel;

class PhotoPanel extends JPanel {
    /**
     * The slot this panel belongs to; its photoFile, photoInfo and fileNum drive both registration
     * and painting.
     */
    final PhotoEditorPanel tab;

    /**
     * Constructor used for automatically re-importing sketches (*.hlf files) into photo slots
     */
    public PhotoPanel(PhotoEditorPanel tab, File videoFile, File photoFile, boolean saveHlfFileName) {
        this.tab = tab;
        // The file name is recorded even when the constructor returns early below.
        tab.photoInfo.setFileName(photoFile.getName());
        {
            // With saveHlfFileName true only the file name is set; nothing is added to the shared
            // lists and no mouse listener is attached.
            if (saveHlfFileName) {
                Localizer.debugLog("Setting photoInfo for sketch");
                return;
            } else {
                Localizer.debugLog("File num is: " + tab.fileNum);
                // A slot with fileNum above 0 is inserted at index sizeMode - 1, or appended if
                // the list is shorter than that. E.g. with sizeMode 4, a list of 2 entries gets it
                // at index 2 and a list of 5 at index 3. A fileNum of 0 or less appends.
                if (tab.fileNum > 0) {
                    int sketchInsert = 0;
                    if (PhotoEditorPanel.photoInfoList.size() < (tab.sizeMode - 1)) {
                        sketchInsert = PhotoEditorPanel.photoInfoList.size();
                    } else {
                        sketchInsert = tab.sizeMode - 1;
                    }
                    Localizer.debugLog("Inserting sketch into array at : " + sketchInsert);
                    PhotoEditorPanel.photoInfoList.add(sketchInsert, tab.photoInfo);
                } else {
                    PhotoEditorPanel.photoInfoList.add(tab.photoInfo);
                }
            }
            // The logged total is taken before the add, so the +1 gives the count after it.
            Localizer.debugLog("Added sketch, total now is: " + (PhotoPage.existingPhotos.size() + 1));
            PhotoPage.existingPhotos.add(photoFile);
            PhotoPage.existingSketches.add(videoFile);
            addMouseListener(tab.mouseListener);
        }
    }


    /**
     * Constructor used for adding a recorded video, shown by its preview photo, to a photo slot
     */

    public PhotoPanel(PhotoEditorPanel tab, File videoFile, File photoFile) {
        this.tab = tab;
        tab.photoInfo.setFileName(photoFile.getName());

        Localizer.debugLog("File num is: " + tab.fileNum);
        // Same insertion rule as the sketch constructor above.
        if (tab.fileNum > 0) {
            int sketchInsert = 0;
            if (PhotoEditorPanel.photoInfoList.size() < (tab.sizeMode - 1)) {
                sketchInsert = PhotoEditorPanel.photoInfoList.size();
            } else {
                sketchInsert = tab.sizeMode - 1;
            }
            Localizer.debugLog("Inserting sketch into array at : " + sketchInsert);
            PhotoEditorPanel.photoInfoList.add(sketchInsert, tab.photoInfo);
        } else {
            PhotoEditorPanel.photoInfoList.add(tab.photoInfo);
        }

        Localizer.debugLog("Added sketch, total now is: " + (PhotoPage.existingPhotos.size() + 1));
        PhotoPage.existingPhotos.add(photoFile);
        // The video goes to existingVideos, while the sketch constructor puts its second file in
        // existingSketches.
        PhotoPage.existingVideos.add(videoFile);
        addMouseListener(tab.mouseListener);
    }


    /**
     * Normal constructore to add photos to the tab set
     * @param tab - the tab page this is going on.
     */
    public PhotoPanel(PhotoEditorPanel tab) {
        this.tab = tab;

        // Only a newly chosen image is shrunk; with imageFile null the slot is registered using
        // the photoFile and photoInfo already on the tab.
        if (tab.imageFile != null) {
            try {
                Localizer.debugLog("About to call shrink file, on phototab: photo location: " + tab.panelId);
                // A false result or any exception ends construction before registration, leaving a
                // panel with no mouse listener and no entry in the shared lists.
                if (!tab.shrinkPhoto(80))
                    return;
            } catch (Exception ex) {
                Localizer.debugLog("Error reading in image");
                ex.printStackTrace();
                return;
            }
            // The name is taken from tab.photoFile only after shrinkPhoto succeeded.
            tab.photoInfo.setFileName(tab.photoFile.getName());
        }

        Localizer.debugLog("File num is: " + tab.fileNum);
        if (tab.fileNum > 0) {
            int photoInsert = 0;
            if (PhotoEditorPanel.photoInfoList.size() < tab.sizeMode - 1) {
                photoInsert = PhotoEditorPanel.photoInfoList.size();
            } else {
                photoInsert = tab.sizeMode - 1;
            }
            Localizer.debugLog("Inserting photo into array at : " + photoInsert);
            PhotoEditorPanel.photoInfoList.add(photoInsert, tab.photoInfo);
        } else {
            PhotoEditorPanel.photoInfoList.add(tab.photoInfo);
        }

        Localizer.debugLog("Added photo, total now is: " + (PhotoPage.existingPhotos.size() + 1));
        PhotoPage.existingPhotos.add(tab.photoFile);

        addMouseListener(tab.mouseListener);

    }

    /**
     * Rebuilds the image on each paint: it loads from photoFile, waits, scales, waits again and
     * draws. It then flushes the image and nulls tab.photoImage, so no decoded image is kept
     * between paints.
     */
    public void paintComponent(Graphics g) {
        Localizer.debugLog("In paintComponent");
        super.paintComponent(g);

        //If there is a photo file to show, let's show it
        if (tab.photoFile != null) {


            Graphics2D g2d = (Graphics2D) g;
            Localizer.debugLog("In paint, filename is : " + tab.photoFile.getName());
            //Add the image to the Graphics2D canvass and be resized later.
            tab.photoImage = Toolkit.getDefaultToolkit().getImage(tab.photoFile.toString());

            //Make sure it is completely loaded on the canvas
            MediaTracker mt = new MediaTracker(new Container());
            mt.addImage(tab.photoImage, 0);
            try {
                // Blocks until loading ends, so the width and height read below are real sizes
                // rather than -1.
                mt.waitForID(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


            Localizer.debugLog("Photo size in paint: " + tab.photoImage.getWidth(null) + "," + tab.photoImage.getHeight(null));
            //Resize the image for the panel
            if (tab.photoImage.getHeight(null) > getHeight()) {
                // Too tall: the height becomes the panel height and the width follows the aspect
                // ratio because -1 is passed.
                tab.photoImage = tab.photoImage.getScaledInstance(-1, getHeight(), Image.SCALE_FAST);
                // A second pass narrows the image to the panel width when the scaled image still
                // reports a larger width.
                if (tab.photoImage.getWidth(null) > getWidth()) {
                    tab.photoImage = tab.photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
                }
            } else {
                if (tab.photoImage.getWidth(null) > getWidth()) {
                    // Only too wide: e.g. an 800x200 image in a 400x300 panel is scaled to
                    // 400x100.
                    tab.photoImage = tab.photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
                }
            }

            //Make sure it is completely loaded
            mt = new MediaTracker(new Container());
            // The scaled instance is produced lazily, so it is tracked and awaited again before
            // its width is used for centring.
            mt.addImage(tab.photoImage, 0);
            try {
                mt.waitForID(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // E.g. a 300-wide image in a 400-wide panel is drawn at x = 50, top-aligned at y = 0.
            int xPos = (getWidth() - tab.photoImage.getWidth(null)) / 2;
            // draw the image on the panel
            g2d.drawImage(tab.photoImage, xPos, 0, null);

            //Tell java that it can reclaim that memory.
            Localizer.debugLog("Setting photoImage to null");
            tab.photoImage.flush();
            tab.photoImage = null;
            g.dispose();
        }

    }
}
