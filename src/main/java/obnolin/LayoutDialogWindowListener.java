/*
 * Runs when the sketch layout dialog closes and decides whether the owning slot keeps a sketch. If
 * the slot's photo file and a matching .hlf file named by its file number both exist in the temp
 * directory, a PhotoPanel for them is added and the edit and remove buttons are enabled. Otherwise
 * photoFile is cleared so the slot counts as empty.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;

    class LayoutDialogWindowListener extends WindowAdapter {
        final AddSketchListener dialog;

        LayoutDialogWindowListener(AddSketchListener dialog) {
            this.dialog = dialog;
        }

        public void windowClosed(WindowEvent e) {
            Localizer.debugLog("The LayoutDialog is closing!");
            // exists() is called directly, so photoFile must be non-null when the dialog closes.
            if (dialog.owner.photoFile.exists()){
                File hlf = new File(Main.tempDirectory + "/" + dialog.owner.fileNum + ".hlf");
                if (hlf.exists()){
                    // Passing false makes the PhotoPanel register the slot in the shared photo
                    // lists instead of returning early.
                    dialog.owner.photoDisplayPanel = new PhotoPanel(dialog.owner, hlf, dialog.owner.photoFile, false);
                    dialog.owner.photoDisplayPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
                    dialog.owner.add(dialog.owner.photoDisplayPanel, BorderLayout.CENTER);
                    dialog.owner.editButton.setEnabled(true);
                    dialog.owner.removeButton.setEnabled(true);
                    dialog.owner.hasHlf = true;
                    dialog.owner.revalidate();
                    dialog.owner.updateUI();
                }else{
                    dialog.owner.photoFile = null;
                }
            }else{
                dialog.owner.photoFile = null;
            }

        }
    }
