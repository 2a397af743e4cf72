package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

/**
 * Action listener for adding a video from a file to this slot: the video is converted to n.mp4 with
 * its preview photo n.jpg, which is shown in the slot.
 */
class AddVideoListener implements ActionListener {
    final PhotoEditorPanel tab;

    AddVideoListener(PhotoEditorPanel tab) {
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        if (tab.photoFile == null) {
            boolean jpgFileExists = true;
            boolean pngFileExists = true;
            tab.fileNum = 0;
            while (jpgFileExists || pngFileExists) {
                tab.fileNum++;
                jpgFileExists = new File(Main.tempDirectory + "/" + tab.fileNum + ".jpg").exists();
                pngFileExists = new File(Main.tempDirectory + "/" + tab.fileNum + ".png").exists();
            }
            com.obnolin.media.VideoConvertDialog convertDialog = new com.obnolin.media.VideoConvertDialog(tab.fileNum + "");
            convertDialog.setModal(true);
            if (!convertDialog.selectionCancelled) {
                convertDialog.setVisible(true);
            }

            tab.photoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".jpg");
            tab.videoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".mp4");
            if (tab.photoFile.exists() && tab.videoFile.exists()) {
                tab.photoFile.deleteOnExit();
                tab.editButton.setEnabled(false);
                tab.removeButton.setEnabled(true);
                tab.photoDisplayPanel = new PhotoPanel(tab, tab.videoFile, tab.photoFile);
                tab.photoDisplayPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
                tab.add(tab.photoDisplayPanel, BorderLayout.CENTER);
                tab.hasMp4 = true;
                tab.revalidate();
                tab.updateUI();
            } else {
                tab.photoFile = null;
            }
        } else {
            JOptionPane.showMessageDialog(Main.frame, "You already have a photo/sketch/video in this slot. Please remove it before adding the video.", "Hold on!", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
