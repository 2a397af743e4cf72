/*
 * Fills an empty photo slot from the camera dialog. If the dialog reports recording, a free file
 * number is reserved and a video conversion dialog runs. The slot's photo and video files are then
 * looked up in the temp directory by that number. Otherwise the captured still image is wrapped in
 * a new PhotoPanel in the slot's center, and the edit and remove buttons are enabled. A slot that
 * already has a photo file gets a message instead.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

/**
 * Action listener for adding a photo to this slot
 */
class AddPhotoAction implements ActionListener {
    final PhotoEditorPanel tab;

    AddPhotoAction(PhotoEditorPanel tab) {
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        // A non-null photoFile means the slot already holds a photo, sketch or video, so new
        // content is accepted only while it is null.
        if (tab.photoFile == null) {
            com.obnolin.webcam.CameraCaptureDialog camera = new com.obnolin.webcam.CameraCaptureDialog( null);
            if(camera.isRecording()  ){
                // The number is reserved before conversion because the output is looked up by it;
                // e.g. fileNum 3 is expected as 3.jpg and 3.mp4 in the temp directory.
                tab.findFreeFileNum();
                com.obnolin.media.VideoConvertDialog convertDialog = new com.obnolin.media.VideoConvertDialog(tab.fileNum+"" ,com.obnolin.webcam.CameraCaptureDialog.VIDEO_PATH);
                convertDialog.setModal(true);
                // Being modal, setVisible blocks until the dialog closes, so the file checks below
                // run after any conversion.
                if(!convertDialog.selectionCancelled){
                    convertDialog.setVisible(true);
                }

                tab.photoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".jpg");
                if (tab.photoFile.exists()) {
                    tab.videoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".mp4");
                    if (tab.videoFile.exists()) {
                        tab.showVideo();
                    }
                }else{
                    // No preview image was produced, so the slot is reset to empty.
                    tab.photoFile = null;
                }
            }else{
                tab.imageFile = camera.getSavedFile();
                System.out.println("originalPhotoFileName : " + tab.imageFile);
            if (tab.imageFile != null) {
                // The PhotoPanel constructor reads tab.imageFile, so it must already be set here.
                tab.photoDisplayPanel = new PhotoPanel(tab);
                tab.photoDisplayPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
                tab.add(tab.photoDisplayPanel, BorderLayout.CENTER);
                tab.editButton.setEnabled(true);
                tab.removeButton.setEnabled(true);
                tab.revalidate();
                tab.updateUI();
            }

            }
        } else {
            JOptionPane.showMessageDialog(Main.frame, "You already have a photo/sketch/video in this slot. Please remove it before adding the photo.", "Hold on!", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
