/*
 * Shows an image preview beside a JFileChooser. The constructor registers the component as a
 * property listener on the chooser. Whenever the selected file changes while the component is on
 * screen, it reloads previewIcon and repaints, drawing the icon centred. Images wider than 90
 * pixels are scaled down to 90 wide.
 */
package obnolin;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

class FilePreviewComponent extends JComponent implements
		PropertyChangeListener {

	ImageIcon previewIcon = null;

	public FilePreviewComponent(final JFileChooser chooser) {

		// Set Preview component size
		setPreferredSize(new Dimension(100, 50));
		chooser.addPropertyChangeListener(this);
	}

	public void loadPreview(final File file) {
		if (file == null) {
			previewIcon = null;
		} else {

			// Show picture preview
			final ImageIcon icon = new ImageIcon(file.getPath());
			// A height of -1 tells getScaledInstance to keep the aspect ratio, so a 180x120 image
			// becomes 90x60.
			if (icon.getIconWidth() > 90) {
				previewIcon = new ImageIcon(icon.getImage()
						.getScaledInstance(90, (int) -1,
								java.awt.Image.SCALE_FAST));
			} else {
				previewIcon = icon;
			}
		}
	}

	public void propertyChange(final PropertyChangeEvent e) {
		final String prop = e.getPropertyName();

		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {

			if (isShowing()) {
				loadPreview((File) e.getNewValue());
				repaint();
			}
		}
	}

	@Override
	public void paint(final Graphics g) {

		if (previewIcon != null) {
			int x = getWidth() / 2 - previewIcon.getIconWidth() / 2;
			int y = getHeight() / 2 - previewIcon.getIconHeight() / 2;
			if (y < 0) {
				y = 0;
			}

			if (x < 5) {
				x = 5;
			}
			previewIcon.paintIcon(this, g, x, y);
		}
	}
}
