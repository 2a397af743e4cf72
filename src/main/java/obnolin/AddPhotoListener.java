/*
 * Lets the user choose an image file for an empty slot and shows it. A slot whose photoFile is
 * already set only gets a message and stays as it is.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action listener for adding a photo from a file to this slot
 */
class AddPhotoListener implements ActionListener {
    final PhotoEditorPanel tab;

    AddPhotoListener(PhotoEditorPanel tab) {
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        if (tab.photoFile == null) {
            // imageFile is shown only when selectPhotoFile returns true.
            if (tab.selectPhotoFile()) {
                tab.showPhoto(tab.imageFile);
            }
        } else {
            JOptionPane.showMessageDialog(Main.frame, "You already have a photo/sketch/video in this slot. Please remove it before adding the photo.", "Hold on!", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
