/*
 * Preview panel for the parent's signature. Building it makes the parent save its signature image
 * when a file has been selected. Each repaint then reloads the parent's signatureFile from disk,
 * waits until it is loaded, and shrinks it to fit the panel while keeping its aspect ratio. It is
 * drawn centred horizontally at the top edge.
 */
package obnolin;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 *  Used to preview signature selection
 */
class SignaturePanel3 extends JPanel
{
	SignaturePanel2 parentObj;
	
	public SignaturePanel3(SignaturePanel2 sigPan)
	{
		super();
		parentObj = sigPan;
		
		if (sigPan.selectedFile != null)
		{
			sigPan.saveSignatureImage();
													
			//  Preview the selection
			this.setVisible(true);
			
			Localizer.debugLog("Done shrinking file");
			
			revalidate();
			repaint();
		}
	}
	
	@Override
	public void paintComponent(Graphics gr)
	{
		Localizer.debugLog("In paintComponent");
		
		super.paintComponent(gr);
		
		if (parentObj.signatureFile != null)
		{
			Graphics2D gr2D = (Graphics2D) gr;
	
			try
			{
				Image img = Toolkit.getDefaultToolkit().createImage(parentObj.signatureFile.toString());
				// Loading is asynchronous, so this size may still be -1.
				Localizer.debugLog("Size after getting image: " + img.getWidth(null) + "x" + img.getHeight(null));
				
				// MediaTracker needs a component to track against; a blank Container serves, and
				// waiting makes the real dimensions available.
				MediaTracker trk = new MediaTracker(new Container());
				
				trk.addImage(img, 0);
				
				try
				{
					trk.waitForID(0);
				}
				catch (InterruptedException ie)
				{
					// If interrupted, drawing goes on with whatever has loaded.
					ie.printStackTrace();
				}
				
				Localizer.debugLog("Size after tracker: " + img.getWidth(null) + "x" + img.getHeight(null));
				
				// If taller than the container then scale down image to its height
				if (img.getHeight(null) > getHeight())
				{
					// A -1 keeps the aspect ratio. For example, a 480x72 image in a 200x40 panel
					// becomes 40 high and about 267 wide; that is still wider than 200, so it is
					// scaled again to 200x30.
					img = img.getScaledInstance(-1, getHeight(), Image.SCALE_FAST);
					
					Localizer.debugLog("Size after first if: " + img.getWidth(null) + "x" + img.getHeight(null));
					
					//  After first scaling, if still wider than the container then scale down to its width
					if (img.getWidth(null) > getWidth())
					{
						img = img.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
						
						Localizer.debugLog("Size after 2nd if: " + img.getWidth(null) + "x" + img.getHeight(null));
					}
				}
				// If greater than container width then scale down image
				else if (img.getWidth(null) > getWidth())
				{
					img = img.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
					
					Localizer.debugLog("Size after 3rd if: " + img.getWidth(null) + "x" + img.getHeight(null));
				}
				
				// Scaled instances also load lazily, so they are waited for before their width is
				// used.
				MediaTracker trk2 = new MediaTracker(new Container());
				
				trk2.addImage(img, 0);
				
				try
				{
					trk2.waitForID(0);
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
				
				// Centres horizontally: a 120-wide image in a 200-wide panel starts at x 40.
				int imgX = (getWidth() - img.getWidth(null)) / 2;
			
				Localizer.debugLog("Size before drawing: " + img.getWidth(null) + "x" + img.getHeight(null));
				
				gr2D.drawImage(img, imgX, 0, null);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				Localizer.debugLog("Error drawing logo image");
			}
			finally
			{
				// Runs whether or not drawing succeeded.
				gr2D.dispose();
				
				//  Release the resources of the held image
				if (parentObj.signatureImage != null)
				{
					parentObj.signatureImage.flush();
				}				
			}
		}
	}
}
