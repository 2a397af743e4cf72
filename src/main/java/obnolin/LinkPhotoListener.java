/*
 * Handles a press of the link-photo button. With the frame's file-chooser flag raised, it asks the
 * inspector panel to link a photo. On success it shows the photo's thumbnail and file name, swaps
 * which photo button is enabled, and repaints. Any exception is printed and reported in a
 * localized error dialog.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

class LinkPhotoListener implements ActionListener {

    final HomeInspectorPanel panel;

    LinkPhotoListener(final HomeInspectorPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        Main.frame.setFileChooserVisible(true);
        try {
            // When this returns true, the thumbnail and the name label both come from
            // panel.selectedFile.
            if (panel.linkPhoto()) {
                File file = panel.createThumbnail(panel.selectedFile);
                panel.photoLabel.setIcon(new ImageIcon(file.getAbsolutePath()));
                panel.photoNameLabel.setText(panel.selectedFile.getName());
                panel.linkPhotoButton.setEnabled(false);
                panel.deletePhotoButton.setEnabled(true);
                panel.repaint();
            }
        } catch (Exception e) {
            e.printStackTrace();

            JOptionPane.showMessageDialog(null, Localizer.translate("Error_Opening_Photo_Message", Localizer.STYLE_HTML),
                    Localizer.translate("Error_Opening_Photo_Title", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);

        }



        // Runs after the try block even when an exception was caught, so the flag is cleared on
        // both paths.
        Main.frame.setFileChooserVisible(false);
    }
}
