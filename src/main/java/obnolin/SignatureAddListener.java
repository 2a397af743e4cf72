/*
 * Lets the user draw a signature in a modal dialog and places it on a SignaturePanel. A drawn
 * image replaces the view of any existing saved signature, is written as a temporary PNG under the
 * application's Data folder, and is shown through a new LogoPanel2. Failures while saving are
 * printed and reported to the user in an error dialog.
 */
package obnolin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

class SignatureAddListener implements ActionListener {
	final SignaturePanel panel;
	SignatureAddListener(SignaturePanel p) {
		super();
		this.panel = p;
	}
	public void actionPerformed(ActionEvent e) {
		// Because the dialog is modal, setVisible blocks until it closes, so the image can be read
		// right after.
		SignatureDialog sd = new SignatureDialog(240,36,2);
		sd.setModal(true);
		sd.setVisible(true);
		panel.setVisible(true);
		Image i = sd.getSignatureImage();
		if (i != null) {
			try {
				// The old view is removed only when a saved signature file exists; signatureFile
				// is then cleared, and the new drawing goes to selectedFile instead.
				if (panel.signatureFile != null) {
					if (panel.signatureFile.exists()) {
						Localizer.debugLog("Signature file name is: " + panel.signatureFile.getAbsolutePath());
						panel.remove(panel.signatureView);
						panel.signatureFile = null;
					}
				}
				panel.selectedFile = new File(MainFrame.appDirectory + "/Data/TempInspectionSignature.png");
				// The temporary file is deleted when the JVM exits.
				panel.selectedFile.deleteOnExit();
				ImageIcon ii = new ImageIcon(i);
				// ImageIcon gives the size of the fully loaded image.
				int width = ii.getIconWidth();
				int height = ii.getIconHeight();
				// The image is redrawn into an RGB image with no alpha before writing, so any
				// transparent pixels come out black in the PNG.
				BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics2D g2 = bi.createGraphics();
				g2.drawImage(i,0,0,null);
				Localizer.debugLog("Drawing signature succcess: " + ImageIO.write(bi,"PNG",panel.selectedFile));
				g2.dispose();
				Localizer.debugLog("Adding New Drawn Signature");
				panel.signatureView = new LogoPanel2(panel);
				panel.signatureView.setBorder(BorderFactory.createLineBorder(Color.blue,2));
				panel.add(panel.signatureView);
				panel.revalidate();
				panel.repaint();
			} catch(Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null,"Sorry! An unknown arror occurred. Could not save image","Error Saving Image",JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
