package obnolin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The inspector's signature (kept for every inspection in Data/InspectionSignature.png):
 * - Button to create (draw) the signature
 * - Button to remove the signature.
 * The signature is shown in a {@link LogoPanel2}.
 */
public class SignaturePanel extends JPanel
{
	/**
	 * The final scaled signature file
	 */
	File signatureFile = null;
	/**
	 * The drawn image, prior to scaling
	 */
	File selectedFile = null;
	Image signatureImage = null;
	/**
	 * Panel to display the signature on
	 */
	LogoPanel2 signatureView;

	public SignaturePanel() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Fixed at 800x400, both as the minimum and the preferred size.
		this.setMinimumSize(new Dimension(800, 400));
		this.setPreferredSize(new Dimension(800, 400));
		JButton draw = new JButton(Localizer.translate("Create_Signature", Localizer.STYLE_PLAIN));
		JButton delete = new JButton(Localizer.translate("Remove_Signature", Localizer.STYLE_PLAIN));
		JPanel pan1 = new JPanel();
		JPanel pan2 = new JPanel(new FlowLayout());
		pan2.add(draw);
		pan2.add(delete);
		pan1.add(pan2);
		this.add(pan1);
		draw.addActionListener(new SignatureAddListener(this));
		delete.addActionListener(new SignatureClearListener(this));
		this.setBorder(BorderFactory.createLineBorder(Color.yellow, 2));

		signatureFile = new File(MainFrame.appDirectory + "/Data/InspectionSignature.png");
		// The view is added only if a saved signature exists when the panel is built.
		if (signatureFile.exists()) {
			signatureView = new LogoPanel2(this);
			this.add(signatureView);
		}
	}

	/**
	 * Scales the drawn signature (selectedFile) to fit 240x36 and saves it as the inspector's signature.
	 */
	void saveScaledSignature() {
		signatureFile = new File(MainFrame.appDirectory + "/Data/InspectionSignature.png");
		try {
			BufferedImage image = ImageIO.read(selectedFile);
			// The image is only ever shrunk, and its aspect ratio is kept. For example, 600x150
			// gives min(0.4, 0.24) = 0.24, which is 144x36. A 200x30 image stays 200x30.
			double ratio = Math.min(1.0, Math.min(240.0 / image.getWidth(), 36.0 / image.getHeight()));
			// Each side is at least 1 pixel, because BufferedImage rejects a size of 0. For
			// example, 2000x10 gives a ratio of 0.12, so the height is 1.2, which becomes 1.
			int width = Math.max(1, (int) (image.getWidth() * ratio));
			int height = Math.max(1, (int) (image.getHeight() * ratio));
			Localizer.debugLog("Signature size: " + image.getWidth() + "x" + image.getHeight() + " scaled to " + width + "x" + height);
			// An alpha channel is kept unless the source is opaque, so a transparent background
			// survives.
			BufferedImage scaled = new BufferedImage(width, height, image.getTransparency() == Transparency.OPAQUE ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2 = scaled.createGraphics();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g2.drawImage(image, 0, 0, width, height, null);
			g2.dispose();
			ImageIO.write(scaled, "png", signatureFile);
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
	}
}
