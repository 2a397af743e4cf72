/*
 * Stacks one label per linked photo in a vertical column. Each label shows the photo from the
 * working folder, shrunk to at most 160 pixels wide, above its description.
 */
package obnolin;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The photos linked to an item, shown beside its comment lists: a thumbnail of each photo with its caption.
 */
class PhotoListPanel extends JPanel {
	static final int THUMBNAIL_WIDTH = 160;

	PhotoListPanel(ArrayList photos) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		for (int i = 0; i < photos.size(); i++) {
			PhotoInfo photoInfo = (PhotoInfo) photos.get(i);
			ImageIcon icon = new ImageIcon(Main.tempDirectory + "/" + photoInfo.getFileName());
			Image image = icon.getImage();
			// Only wider images are scaled, and a height of -1 keeps the aspect ratio, so a 640 by
			// 480 photo becomes 160 by 120.
			if (icon.getIconWidth() > THUMBNAIL_WIDTH) {
				image = image.getScaledInstance(THUMBNAIL_WIDTH, -1, Image.SCALE_SMOOTH);
			}
			// The div width makes long descriptions wrap at the thumbnail width instead of
			// widening the column.
			JLabel photoLabel = new JLabel("<html><div style='width:" + THUMBNAIL_WIDTH + "px'>" + photoInfo.getPhotoDescription() + "</div></html>", new ImageIcon(image), SwingConstants.CENTER);
			photoLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
			photoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			photoLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			add(photoLabel);
		}
	}
}
