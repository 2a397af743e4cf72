package obnolin;

import java.awt.Toolkit;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Photo Loading Thread.  Fills the empty photo slots of each tab in order with the imported
 * files. When 'Skip Cover Photo' is selected, the first slot of the first tab is skipped.  When
 * 'Every Other Photo' is selected, the second and fourth slots of every tab are skipped.
 */
final class PhotoLoader implements Runnable {
  @Override
  public void run() {
    // Marks an import as running until the normal end or the first cancel check.
    PhotoPage.importing = true;

    if (PhotoPage.progressMonitor.isCanceled()) {
      PhotoPage.progressMonitor.close();
      PhotoPage.importing = false;
      return;
    }//if canceled

    PhotoPage.progressMonitor.setNote("Counting photos in folder");
    PhotoPage.progressMonitor.setProgress(1);
    PhotoPage.currentIndex = 0;

    //cache the number of files
    int numPhotos = PhotoPage.totalFiles;

    //Timing code for logs
    Calendar startLoad = new GregorianCalendar();
    long startLoadMillis = startLoad.getTimeInMillis();
    Localizer
        .debugLog("Start Loading Photos: " + startLoad.get(Calendar.MINUTE) + ":" + startLoad
            .get(Calendar.SECOND));
    //Page Loop
    for (int i = 0; i < MainFrame.glossaryData.getTabCount(); i++) {
      // Stops visiting tabs once every file has been placed.
      if (PhotoPage.currentIndex >= numPhotos) {
        break;
      }//if
      // Below, only the first slot of the first tab can be skipped, for the cover.
      PhotoPage currentPage = PhotoPage.getPhotoPage(i);//load the current tabs components
      //Grab left top photo
      if ((i == 0 && !PhotoPage.skipCoverCheck.isSelected()) || i != 0) {
        if (PhotoPage.currentIndex >= numPhotos) {
          break;
        }//if ALl photos grabbed
        // Progress advances for every visited slot, even one that already holds a photo.
        if (!PhotoPage.advanceProgress()) {
          return;
        }//if progress monitor canceled
        // The index moves only when a file is placed, so occupied slots pass it on to the next
        // empty one.
        if (currentPage.slot1.photoFile == null) {
          //Use this file
          currentPage.slot1.showPhoto(PhotoPage.importFiles.get(PhotoPage.currentIndex));
          //Move to next index
          PhotoPage.currentIndex++;
        } else {
          Localizer.debugLog("Photo already exists on this tab");
        }
      }//if left top
      //Grab Right Top Photo - unless Every Other Photo is selected
      if (PhotoPage.currentIndex < numPhotos && !PhotoPage.everyOtherCheck.isSelected()) {
        // Reached only outside Every Other mode, which skips slots 2 and 4 on every tab; there 5
        // files fill slots 1 and 3 of two tabs and slot 1 of a third.
        if (!PhotoPage.advanceProgress()) {
          return;
        }//if canceled
        if (currentPage.slot2.photoFile == null) {
          currentPage.slot2.showPhoto(PhotoPage.importFiles.get(PhotoPage.currentIndex));
          PhotoPage.currentIndex++;
        }
      }//if right top
      //Grab Left Bottom Photo
      if (PhotoPage.currentIndex < numPhotos) {
        if (!PhotoPage.advanceProgress()) {
          return;
        }//if canceled
        if (currentPage.slot3.photoFile == null) {
          currentPage.slot3.showPhoto(PhotoPage.importFiles.get(PhotoPage.currentIndex));
          PhotoPage.currentIndex++;
        }//if left bottom
      }//if
      //Grab Right Bottom Photo
      if (PhotoPage.currentIndex < numPhotos && !PhotoPage.everyOtherCheck.isSelected()) {
        if (!PhotoPage.advanceProgress()) {
          return;
        }//if canceled
        if (currentPage.slot4.photoFile == null) {
          currentPage.slot4.showPhoto(PhotoPage.importFiles.get(PhotoPage.currentIndex));
          PhotoPage.currentIndex++;
        }//if right bottom
      }
    }//page loop
    // Counts all imported files, not only those placed in empty slots.
    String message = "Done adding " + PhotoPage.importFiles.size() + " files";
    PhotoPage.progressMonitor.setNote(message);
    Toolkit.getDefaultToolkit().beep();
    // Set to the file count even when the tabs ran out first.
    PhotoPage.progressMonitor.setProgress(numPhotos);
    PhotoPage.importing = false;

    //Timing code for logs
    Calendar endLoad = new GregorianCalendar();
    long endLoadMillis = endLoad.getTimeInMillis();
    Localizer.debugLog("End Loading Photos: " + endLoad.get(Calendar.MINUTE) + ":" + endLoad
        .get(Calendar.SECOND));
    Localizer.debugLog("Total Loading Time: " + (endLoadMillis - startLoadMillis));
  }//run
}//photoloader
