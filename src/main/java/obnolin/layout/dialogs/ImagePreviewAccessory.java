/*
 * Draws a thumbnail of the file selected in a JFileChooser. It listens to the chooser's property
 * changes, tracks the selected file and keeps a cached thumbnail. The cache is cleared whenever
 * the selection or folder changes. It is reloaded either at once while the component is showing or
 * later, lazily, in paintComponent.
 */
package obnolin.layout.dialogs;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Thumbnail of the selected image beside the image chooser.
 */
public class ImagePreviewAccessory extends JComponent implements PropertyChangeListener {

    /**
     * Cached scaled image; null means it is not loaded yet, or there is no file.
     */
    ImageIcon thumbnail = null;
    File file = null;

    public ImagePreviewAccessory(JFileChooser fc) {
        setPreferredSize(new Dimension(100, 50));
        // Registering here is how the accessory learns of selection and folder changes.
        fc.addPropertyChangeListener(this);
    }

    public void loadImage() {
        if (file == null) {
            thumbnail = null;
            return;
        }

        ImageIcon tmpIcon = new ImageIcon(file.getPath());
        // Images wider than 90 pixels are scaled to width 90; the -1 height keeps the aspect
        // ratio, so 300 by 200 becomes 90 by 60.
        if (tmpIcon.getIconWidth() > 90) {
            thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(90, -1, java.awt.Image.SCALE_DEFAULT));
        } else {
            thumbnail = tmpIcon;
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        boolean update = false;
        String prop = e.getPropertyName();

        if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
            // A folder change clears the selection, so the next paint draws nothing.
            file = null;
            update = true;
        } else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
            file = (File) e.getNewValue();
            update = true;
        }

        if (update) {
            thumbnail = null;
            // While hidden, nothing is loaded; paintComponent loads the image the next time it is
            // drawn.
            if (isShowing()) {
                loadImage();
                repaint();
            }
        }
    }

    protected void paintComponent(Graphics g) {
        if (thumbnail == null) {
            loadImage();
        }
        if (thumbnail != null) {
            // Centres the thumbnail; with width 100 and a 90-pixel image, x is 50 - 45 = 5.
            int x = getWidth() / 2 - thumbnail.getIconWidth() / 2;
            int y = getHeight() / 2 - thumbnail.getIconHeight() / 2;

            // Tall or wide images are pinned to the top edge and a 5-pixel left margin instead of
            // being cut off at the top or left.
            if (y < 0) {
                y = 0;
            }

            if (x < 5) {
                x = 5;
            }
            thumbnail.paintIcon(this, g, x, y);
        }
    }
}
