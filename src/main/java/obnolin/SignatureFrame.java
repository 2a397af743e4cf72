/*
 * Shows a small window in the middle of the screen and runs a modal SignatureDialog. If the dialog
 * returns an image, it is saved as Data/InspectionSignature.png under MainFrame.appDirectory.
 * Because the dialog is modal, setVisible blocks until it closes, so the image is read only after
 * signing ends.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

class SignatureFrame extends JFrame
{
	SignatureFrame  ()
	{
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    setTitle("Demo Window");
	    add(new JLabel("Close window to exit application"),
			BorderLayout.CENTER);
	    
            // Subtracting half of the 200 by 300 size centers the window; on a 1920 by 1080 screen
            // it sits at (860, 390).
            int xPosition = (screenSize.width / 2) - 100;
            int yPosition = (screenSize.height / 2) - 150;

		setSize(200, 300);
	    setLocation(xPosition, yPosition);
	    
	    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	    
	    SignatureDialog  sd= new SignatureDialog (240,36, 2);
	    sd.setModal (true);
	    
	    sd.setVisible (true);
	    setVisible (true);
	    Image image =sd.getSignatureImage();
	  
	    //Save a copy of the signature.
	    if(image != null)
	    {
			File outFile;
			try
			{
				outFile = new File(MainFrame.appDirectory+"/Data/InspectionSignature.png");
				
				java.awt.Image iconImage = image;
				
				javax.swing.ImageIcon imageIcon = new javax.swing.ImageIcon(iconImage);
				
				// ImageIcon waits for the image to load, so its width and height are known here.
				int width = imageIcon.getIconWidth();
				int height = imageIcon.getIconHeight();

				 // An RGB buffer is what ImageIO writes as PNG; any transparency in the signature
				 // image is lost.
				 java.awt.image.BufferedImage bufferedImage =  new java.awt.image.BufferedImage(width,height,
				          java.awt.image.BufferedImage.TYPE_INT_RGB);
				 java.awt.Graphics2D g2d = bufferedImage.createGraphics();
				 g2d.drawImage(iconImage, 0,0, null);

				javax.imageio.ImageIO.write(bufferedImage, "PNG", outFile);
				
				g2d.dispose();
			
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any failure, such as a missing Data folder, only shows this dialog; the window
				// stays open.
				JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not save image", "Error Saving Image", JOptionPane.ERROR_MESSAGE);
			}
	    }
	}
}
