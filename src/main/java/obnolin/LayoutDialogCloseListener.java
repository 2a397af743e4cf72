package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;

import obnolin.layout.main.SketchDialog;

/**
 * Runs when the sketch dialog closes.
 * <p/>
 * If the photo file exists and the dialog saved its contents, the sketch is reloaded from the
 * saved .hlf file into a new PhotoPanel that replaces the panel's photo display.
 */
class LayoutDialogCloseListener extends WindowAdapter {
  final EditPhotoListener editListener;

  LayoutDialogCloseListener(EditPhotoListener editListener) {
    super();
    this.editListener = editListener;
  }

  @Override
  public void windowClosed(WindowEvent e) {
    // Fires only after the dialog is disposed; hiding it alone does not trigger this.
    Localizer.debugLog("The LayoutDialog is closing!b");
    //If image file exists
    if ((editListener.panel.photoFile.exists())
        && (((SketchDialog) e.getSource()).saved)) {
      Localizer.debugLog("photoFileName exists & loadSketch = true");

      //Grab new hlf contents
      File hlfFileName = new File(Main.tempDirectory + "/" + editListener.panel.fileNum + ".hlf");
      // The sketch is read back from the temp directory under the panel's fileNum.
      if (hlfFileName.exists()) {
        Localizer.debugLog("hlfFileName exists");
        //Re-Add PhotoDisplayPanel with new contents
        editListener.panel.photoDisplayPanel = new PhotoPanel(editListener.panel, hlfFileName, editListener.panel.photoFile, true);
        editListener.panel.photoDisplayPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        // The new PhotoPanel goes in the CENTER slot, and both buttons are enabled again.
        editListener.panel.add(editListener.panel.photoDisplayPanel, BorderLayout.CENTER);
        editListener.panel.editButton.setEnabled(true);//can edit this if desired
        editListener.panel.removeButton.setEnabled(true);
        // revalidate lays out the added panel again before it is repainted.
        editListener.panel.revalidate();
        editListener.panel.updateUI();
      }
    }//Success
  }//windowClosed
}//LayoutDialogCloseListener
