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
        if (tab.photoFile == null) {
            com.obnolin.webcam.CameraCaptureDialog camera = new com.obnolin.webcam.CameraCaptureDialog( null);
            if(camera.isRecording()  ){
                boolean jpgFileExists = true;
                boolean pngFileExists = true;
                tab.fileNum = 0;
                while (jpgFileExists || pngFileExists) {
                    tab.fileNum++;
                    String jpgFileName = Main.tempDirectory + "/" + tab.fileNum + ".jpg";
                    File jpgFile = new File(jpgFileName);
                    jpgFileExists = jpgFile.exists();
                    String pngFileName = Main.tempDirectory + "/" + tab.fileNum + ".png";
                    File pngFile = new File(pngFileName);
                    pngFileExists = pngFile.exists();
                }
                com.obnolin.media.VideoConvertDialog convertDialog = new com.obnolin.media.VideoConvertDialog(tab.fileNum+"" ,com.obnolin.webcam.CameraCaptureDialog.VIDEO_PATH);
                convertDialog.setModal(true);
                if(!convertDialog.selectionCancelled){
                    convertDialog.setVisible(true);
                }

                tab.photoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".jpg");
                if (tab.photoFile.exists()) {
                    tab.videoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".mp4");
                    if (tab.videoFile.exists()) {
                        tab.photoFile.deleteOnExit();
                        tab.editButton.setEnabled(false);
                        tab.removeButton.setEnabled(true);
                        tab.photoDisplayPanel = new PhotoPanel(tab, tab.videoFile, tab.photoFile);
                        tab.photoDisplayPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
                        tab.add(tab.photoDisplayPanel, BorderLayout.CENTER);
                        tab.hasMp4 = true;
                        tab.revalidate();
                        tab.updateUI();
                    }
                }else{
                    tab.photoFile = null;
                }
            }else{
                tab.imageFile = camera.getSavedFile();
                System.out.println("originalPhotoFileName : " + tab.imageFile);
            if (tab.imageFile != null) {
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
