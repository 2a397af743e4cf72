package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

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
            tab.findFreeFileNum();
            com.obnolin.media.VideoConvertDialog convertDialog = new com.obnolin.media.VideoConvertDialog(tab.fileNum + "");
            convertDialog.setModal(true);
            // The dialog is shown only if a source video was chosen.
            if (!convertDialog.selectionCancelled) {
                convertDialog.setVisible(true);
            }

            // Both converted files must exist for the slot to count as filled. This also covers a
            // cancelled or failed conversion, where photoFile is cleared again.
            tab.photoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".jpg");
            tab.videoFile = new File(Main.tempDirectory + "/" + tab.fileNum + ".mp4");
            if (tab.photoFile.exists() && tab.videoFile.exists()) {
                tab.showVideo();
            } else {
                tab.photoFile = null;
            }
        } else {
            JOptionPane.showMessageDialog(Main.frame, "You already have a photo/sketch/video in this slot. Please remove it before adding the video.", "Hold on!", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
