package obnolin;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This is the first screen you see to add a signature
 * - Button to add a external signature
 * - Button to create a signature
 * - Button to delete the signature.
 *
 * After a signature is added the class SignaturePanel3 is used to display
 * it.
 *
 */
public class SignaturePanel2 extends JPanel
{
	/**
	 * This points to the final resized file that will really be used.
	 */
	File signatureFile = null;
	/**
	 * This is the original image, prior to scaling
	 */
	Image signatureImage = null;
	/**
	 * Panel to display the image on
	 */
	SignaturePanel3 signaturePreview;
	/**
	 * Points to the file the use choses
	 */
	public File selectedFile = null;

	/**
	 * For the file open dialog-- so we remember the last directory used.
	 */
	public static File lastDirectory = null;

	boolean	scaleToFit = true;
	/**
	 * Set by saveSignatureImage: the size the signature is stored at, at most 240 by 36.
	 */
	int scaledHeight  = 0;
	int scaledWidth = 0;

	public SignaturePanel2(){
		this.setLayout	(new BoxLayout(this, BoxLayout.Y_AXIS) );
		this.setMinimumSize(new Dimension(800,400));
		this.setPreferredSize(new Dimension(800,400));
		JButton draw = new JButton(Localizer.translate("Create_Signature", Localizer.STYLE_PLAIN));
		JButton addLogo = new JButton(Localizer.translate("Add_External_Signature", Localizer.STYLE_PLAIN));
		JButton delete = new JButton(Localizer.translate("Remove_Signature", Localizer.STYLE_PLAIN));

		JPanel pan1 = new JPanel();
		JPanel pan2 = new JPanel(new FlowLayout());
		pan2.add(draw);
		pan2.add(addLogo);
		pan2.add(delete);
		pan1.add(pan2);

		this.add(pan1);
		addLogo.addActionListener( new AddSignatureListener2(this) );
		draw.addActionListener( new DrawSignatureListener(this) );
		delete.addActionListener( new DeleteSignatureListener(this) );
		this.setBorder(BorderFactory.createLineBorder(Color.yellow, 2));
		// Shows a preview at once when a signature file from earlier is already in the temp
		// directory.
		loadSignature();
	}

	/**
	 * Looks to see if we already have a signature ready for restoring. If so displays
	 * an image viewer, in case they want to edit it.
	 */
	public void loadSignature()
	{
		// The signature always lives at this single path; saveSignatureImage writes the same file.
		signatureFile = new File(Main.tempDirectory + "/ClientInspectionSignature.png");
		if(signatureFile.exists() )
		{

			try
			{
				Localizer.debugLog("Filename: " + signatureFile.getName());
				Localizer.debugLog("Restoring photo at:" + signatureFile.getCanonicalPath());

			} catch (Exception error)
			{
				error.printStackTrace();
				Localizer.debugLog("Error getting filename of photo");
			}
			this.signaturePreview = new SignaturePanel3(this);
			this.add(signaturePreview);
		}
	}
	/**
	 * Displays a file open dialog for the signature.
	 * @return Sets selectedFile as the image that should be displayed.
	 * Returns false if the user hits cancel and no further processing is required.
	 */
	public boolean chooseSignatureFile()
	{

      JFileChooser chooser = new JFileChooser(lastDirectory);
      ExtensionFileFilter filter = new ExtensionFileFilter(new String[] { "gif", "jpg", "png" },
  	    "GIF, JPEG, and PNG Image Files") ;
      chooser.addChoosableFileFilter(filter);
      FilePreviewComponent preview = new FilePreviewComponent(chooser);
      chooser.getAccessory();
      chooser.setAccessory(preview);
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

      int returnValue = chooser.showOpenDialog(this);
      // 1 is JFileChooser.CANCEL_OPTION.
      if(returnValue == 1)
      	return(false);// hit cancel, so abort process
      selectedFile = chooser.getSelectedFile();

      // Static, so every signature panel opens in the last directory used.
      lastDirectory = chooser.getCurrentDirectory();

		// The name's ending is checked case-insensitively, so "SIG.PNG" is accepted.
		if(!(selectedFile.getName().toLowerCase().endsWith("jpg")||selectedFile.getName().toLowerCase().endsWith("png")||selectedFile.getName().toLowerCase().endsWith("gif"))){
			JOptionPane.showMessageDialog(this, "Invalid File Type \nPlease select a jpg , gif or png","Invalid File Name",JOptionPane.ERROR_MESSAGE);
			return(false);
		}
		if(selectedFile == null || selectedFile.getName().equals("")){
			JOptionPane.showMessageDialog(this, "Invalid File Name \nPlease select a jpg , gif or png","Invalid File Name",JOptionPane.ERROR_MESSAGE);
			return(false);
		}

	return(true);
	}

	/**
	 * This is called if the user manually adds a signature, or draws one.
	 * After doing so it copies the image from the wherever it resides and does a few things
	 * 1. Resizes to fit X * Y dimensions
	 * 2. Names it
	 */
	public void saveSignatureImage()
	{

		  // MediaTracker waits for the Toolkit's asynchronous load, so getWidth and getHeight
		  // return real sizes instead of -1.
		  Image image = Toolkit.getDefaultToolkit().getImage(this.selectedFile.toString());
		  MediaTracker mediaTracker = new MediaTracker(new Container());
		  mediaTracker.addImage(image, 0);
		  try {
		         mediaTracker.waitForID(0);
		  } catch (InterruptedException ie) {
			  ie.printStackTrace();
		  }

		  int imageWidth = image.getWidth(null);
		  int imageHeight = image.getHeight(null);
		  // Bounds of the stored signature: 240 wide and 36 high.
		  int maxHeight = 36;
		  int maxWidth = 240;
		  Localizer.debugLog("Original Size:" + imageWidth + ","+imageHeight);
		  Localizer.debugLog("Panel Size:" + this.getWidth() + ","+this.getHeight());
		  double ratio = 0;

		  /*
		   * If the original is taller than maxHeight then compute the ratio of what we need to make it
		   * then check if the resulting width is < (whatever the width constraint is)
		   *
		   */
		  if(imageHeight> maxHeight){
			     // Height is fitted first: 1000x72 scales by 0.5 to 500x36, and the width step
			     // below then scales by 0.48 to 240x17.
			     ratio = (double) maxHeight / (double) imageHeight;
			     this.scaledWidth = (int)(ratio*imageWidth);
			     this.scaledHeight = (int)((double)ratio* (double)imageHeight);
			     Localizer.debugLog("Image Ratio =" + maxHeight + " / " + imageHeight + "=" + ratio);
			     Localizer.debugLog("New image size1:" + this.scaledWidth + "," + this.scaledHeight);
			     if(this.scaledWidth> maxWidth)
			     {
				     // need to reduce width if it is > our max width

				     ratio = (double) maxWidth/ (double)  this.scaledWidth;
				     Localizer.debugLog("Image Ratio =" + maxWidth + " / " + this.scaledWidth + "=" + ratio);
				     this.scaledWidth = (int)(ratio* (double)this.scaledWidth);
				     this.scaledHeight = (int)((double)ratio* (double)this.scaledHeight);
				     Localizer.debugLog("New image size2:" + this.scaledWidth + "," + this.scaledHeight);
			     }
		  }else if(imageWidth >maxWidth)
		  {

		     // Only the width is too large here: 600x20 scales by 0.4 to 240x8.
		     ratio = (double) maxWidth/ (double)  imageWidth;
		     this.scaledHeight = (int)(ratio*imageHeight);
		     this.scaledWidth = (int)((double)ratio* (double)imageWidth);
			 Localizer.debugLog("New image size3:" + this.scaledWidth + "," + this.scaledHeight);
		  }
		  else
		  {
			  // if this is the case then we don't even have to resize
			  this.scaledWidth = imageWidth;
			  this.scaledHeight = imageHeight;
		  }

		  // mkdirs also creates any missing parent directories.
		  if(!new File(Main.tempDirectory).exists() )
		  {
			  new File(Main.tempDirectory).mkdirs();
			  Localizer.debugLog("Temp directory needs to be created");
		  }
		  else
		  {
			  Localizer.debugLog("Temp directory already exists");
		  }

		  signatureFile = (new File(Main.tempDirectory + "/ClientInspectionSignature.png"));

		  // we can skip resizing if the original is already smaller than 240x36
		  if(imageHeight<= maxHeight && imageWidth <=maxWidth)
		  {
			  BufferedImage image2 = null;
			  Localizer.debugLog("Original logo is less than 240x36 so just copy it");
			  if(signatureFile.exists())
			  	signatureFile.delete();


			  try
			  {
				  	// Re-encoded as PNG even without resizing, so the file always matches its .png
				  	// name.
				  	image2 = ImageIO.read(selectedFile);
				  	ImageIO.write(image2, "png", signatureFile);
			  } catch (IOException ioException)
			  {
			 		ioException.printStackTrace();
			  } finally
			  {
				 try
				 {
				 	if(image2 != null) image2.flush();
				 }catch(Exception error2)
				 {
					 Localizer.debugLog("Error saving without resizing OriginalLogo.png");
					 error2.printStackTrace();
				 }
			  }


			  // The size already fits, so the resize steps below are skipped.
			  return;

		  }
		  // make target file
		  // Make a 240x36
		  BufferedImage newImage = null;
		  BufferedImage resizedImage = null;
		  try
		  {
			  	// load original image
				newImage = ImageIO.read(selectedFile);
				// resave as png so image types match
				ImageIO.write(newImage, "png", new File(Main.tempDirectory + "/ClientInspectionSignature.png"));

		  		// Overwrites the unscaled copy just written; if scaling fails, that unscaled PNG
		  		// stays in place.
		  		resizedImage = resizeImage (newImage, this.scaledWidth, this.scaledHeight, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
		  		ImageIO.write(resizedImage, "png", new File(Main.tempDirectory + "/ClientInspectionSignature.png"));


       }
       catch(IOException ioException ) {
       	   ioException.printStackTrace();
   }finally
   {
	   try
	   {
		   if(newImage != null)
			   newImage.flush();
		   if(resizedImage != null)
			   resizedImage.flush();
	   }catch(Exception error2)
	   {
		   Localizer.debugLog("Error closing ClientSignature.png");
		   error2.printStackTrace();
	   }

   }
	}
/**
* @param img
*           Original image</p>
* @param width
*          Desired width</p>
* @param height
*           Desired height</p>
* @param hint
*           Hint to RenderingHints - for quality, eg VALUE_INTERPOLATION_BILINEAR
* @param higherQuality
*          Whether to use progressive bilinear scaling
* @return BufferedImage
*/
 public BufferedImage resizeImage(BufferedImage img, int width, int height, Object hint, boolean higherQuality)
 {
     // Opaque sources use RGB and the rest ARGB, so transparency survives scaling.
     int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB
             : BufferedImage.TYPE_INT_ARGB;
     BufferedImage ret = img;
     int w, h;
     // The multi-step path halves each side per pass until the target is reached: 1000x72 to
     // 240x17 goes 500x36, 250x18, then 240x17.
     if (higherQuality) {
         // Use multi-step technique
         w = img.getWidth();
         h = img.getHeight();
     } else {
         // Use one-step technique
         w = width;
         h = height;
     }

     do {
         // With higherQuality, width and height must be no larger than the source, because the
         // passes only shrink toward them.
         if (higherQuality && w > width) {
             w /= 2;
             if (w < width) {
                 w = width;
             }
         }

         if (higherQuality && h > height) {
             h /= 2;
             if (h < height) {
                 h = height;
             }
         }

         BufferedImage tmp = new BufferedImage(w, h, type);
         Graphics2D g2 = tmp.createGraphics();
         g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
         // Each pass draws the previous pass's result, not the original image.
         g2.drawImage(ret, 0, 0, w, h, null);
         // Releases this pass's graphics before the next temporary image is made.
         g2.dispose();

         ret = tmp;
     } while (w != width || h != height);

     return ret;
 }
}
