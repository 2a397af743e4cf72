package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import obnolin.layout.main.SketchDialog;

/**
 * if a photo exists in this panel, allow it to be edited.
 */
class EditPhotoListener implements ActionListener {
  final PhotoEditorPanel panel;

  EditPhotoListener(PhotoEditorPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    //If photoFileName isn't null
    if (panel.photoFile != null) {
      //Create file name
      String fileNameString =
          panel.photoFile.getName().substring(0, panel.photoFile.getName().length() - 4) + ".hlf";   // trim off the extension and replace with .hlf
      Localizer.debugLog("fileNameString: " + fileNameString);

      //If sketch exists
      if (new File(Main.tempDirectory + "/" + fileNameString).exists()) {
        Localizer.debugLog("Sketch Exists");
        //Open this sketch for editing
        SketchDialog sketchDialog =
            new SketchDialog(panel.photoFile.getName()
                .substring(0, panel.photoFile.getName().length() - 4), (Main.tempDirectory + "/"),
                true);
        sketchDialog.setModal(true);
        sketchDialog.loadSketch(fileNameString);
        sketchDialog.addWindowListener(new LayoutDialogCloseListener(this));
        sketchDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        sketchDialog.pack();
        sketchDialog.setLocationRelativeTo(Main.frame);
        sketchDialog.setVisible(true);
      } else {//if sketch
        Localizer.debugLog("Not a sketch");
        Localizer.debugLog("Settings editMode true");
        PhotoEditorPanel.enabledFlag = true;

        //Open Editor Dialog.
        ImageEditDialog editor = new ImageEditDialog(panel.photoFile, panel, panel.sizeMode);
        if (editor.image != null) {
          editor.setModal(true);
          editor.setVisible(true);
        }
      }//if sketch else
    } else {//if file not null
      JOptionPane.showMessageDialog(null,
          "No image currently added in this panel\n\nAdd an image to edit", "Warning!",
          JOptionPane.WARNING_MESSAGE);
    }//if file not null else

  }//actionPerformed
}//EditPhotoListener
