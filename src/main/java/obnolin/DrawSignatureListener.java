/*
 * Lets the user draw a signature in a modal dialog, then saves it as a PNG in the temp directory
 * and shows it in a new SignaturePanel3 preview on the parent panel. The saved path is put in the
 * parent's selectedFile before the preview is built, because the preview's constructor uses it to
 * have the parent save the signature image. Any earlier preview is removed first.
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

class DrawSignatureListener implements ActionListener 
{
	SignaturePanel2 parentObj;
	
	DrawSignatureListener(SignaturePanel2 panel)
	{
		parentObj = panel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		SignatureDialog sigDialog = new SignatureDialog(240, 36, 2);
		// Modal, so setVisible blocks until the dialog closes and the image read below is the
		// finished one.
		sigDialog.setModal(true);
		sigDialog.setVisible(true);
		
		parentObj.setVisible(true);
		
		Image sigImage = sigDialog.getSignatureImage();
		
		// With no image, the panel is left as it was.
		if (sigImage != null)
		{
			try
			{						
				// The old preview is removed so it is not shown next to the new one.
				if (parentObj.signatureFile != null && parentObj.signatureFile.exists())
				{
					Localizer.debugLog("Signature file name is: " + parentObj.signatureFile.getAbsolutePath());
					parentObj.remove(parentObj.signaturePreview);
					
					parentObj.signatureFile = null;
				}

				//  ***************  START SAVING THE SIGNATURE IMAGE TO A FILE  ***************
				parentObj.selectedFile = new File(Main.tempDirectory + "/TempClientInspectionSignature.png");
				parentObj.selectedFile.deleteOnExit();
			    	
				// ImageIcon supplies the pixel width and height. The buffer below is RGB with no
				// alpha channel, so the written PNG is opaque.
				ImageIcon icon = new ImageIcon(sigImage);

				// Create an empty BufferedImage
				BufferedImage bufImage = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
				
				// Create Graphics2D object
				Graphics2D bufImageGraphics = bufImage.createGraphics();
				bufImageGraphics.drawImage(sigImage, 0, 0, null);
				
				// The result is only logged; the preview is built either way.
				boolean saveSucc = ImageIO.write(bufImage, "PNG", parentObj.selectedFile);
				
				Localizer.debugLog("Drawing signature succcess: " + saveSucc);
				
				// Discard Graphics2D object
				bufImageGraphics.dispose();
				//  ***************  END SAVING THE SIGNATURE IMAGE TO A FILE  ***************

			    Localizer.debugLog("Adding New Drawn Signature");
			    
				// selectedFile is set at this point, so this constructor has the parent save the
				// signature image.
				parentObj.signaturePreview = new SignaturePanel3(parentObj);

				parentObj.signaturePreview.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
				parentObj.add(parentObj.signaturePreview);
				
				parentObj.revalidate();
				parentObj.repaint();
			}
			catch (Exception exc)
			{
				// Any failure while saving or building the preview ends here with an error dialog.
				// The panel keeps whatever changes were already made.
				exc.printStackTrace();
				JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not save image", "Error Saving Image", JOptionPane.ERROR_MESSAGE);
			}
		}		
	}
}
