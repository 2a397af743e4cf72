/*
 * For an empty slot, reserves a free file number, points photoFile at n.png in the temp directory
 * and opens the sketch dialog modally. If the dialog reports it was cancelled while it was being
 * built, it is disposed and photoFile is set back to null, so the slot stays empty. A slot that is
 * already filled only gets a message.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import obnolin.layout.main.SketchDialog;

/**
 * Action listener for adding a sketch to this slot: the sketch dialog saves n.png (shown as the
 * slot's picture) and n.hlf (the sketch itself) in the temp directory.
 */
class AddSketchListener implements ActionListener {
    final PhotoEditorPanel owner;

    AddSketchListener(PhotoEditorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.photoFile == null) {
            owner.findFreeFileNum();
            // photoFile is set before the dialog opens, so the slot counts as filled while the
            // dialog is up.
            owner.photoFile = new File(Main.tempDirectory + "/" + owner.fileNum + ".png");

            SketchDialog sketchDialog = new SketchDialog("" + owner.fileNum, Main.tempDirectory + "/", false);
            if (sketchDialog.dialogCancelled) {
                sketchDialog.dispose();
                owner.photoFile = null;
            } else {
                sketchDialog.addWindowListener(new LayoutDialogWindowListener(this));
                // The dialog is made modal before setVisible, so setVisible blocks until the
                // dialog closes. The window close button does nothing, so the dialog has to be
                // left through its own controls.
                sketchDialog.setModal(true);
                sketchDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                sketchDialog.setVisible(true);
            }
        } else {
            JOptionPane.showMessageDialog(Main.frame, "You already have a photo/sketch/video in this slot. Please remove it before adding the sketch.", "Hold on!", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
