/*
 * After the user answers yes in a translated confirmation dialog, unlinks the photo from a
 * HomeInspectorPanel: the chosen file, name label and preview icon are cleared, the link button is
 * enabled, the delete button disabled, and the panel repainted.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class DeletePhotoListener implements ActionListener {

    final HomeInspectorPanel panel;

    DeletePhotoListener(final HomeInspectorPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // No, or closing the dialog, leaves the panel untouched.
        if (JOptionPane.showConfirmDialog(null, Localizer.translate("Remove_Comment_Image_Confirm_Msg", Localizer.STYLE_HTML),
                Localizer.translate("Remove_Comment_Image_Confirm_Title", Localizer.STYLE_PLAIN), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            panel.selectedFile = null;
            panel.photoNameLabel.setText("");
            panel.photoLabel.setIcon(null);
            panel.linkPhotoButton.setEnabled(true);
            panel.deletePhotoButton.setEnabled(false);
            panel.repaint();
        }
    }
}
