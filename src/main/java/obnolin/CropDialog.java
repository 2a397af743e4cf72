/*
 * Shows an image in a scrollable CropPanel with OK, Cancel and Rotate buttons, and lets the user
 * turn it by quarter turns or crop it to a rectangle picked in the panel. The constructor grabs
 * the image's pixels, sizes the dialog to half the screen and centers it. Rotation and cropping
 * each replace the dialog's image and icon and hand the new icon to the panel, whose refresher
 * then displays it. Once the dialog is disposed, isConfirmed tells whether OK ended it, and
 * getImage and getIcon return the last edited result.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class CropDialog extends JDialog implements ActionListener
{
	JButton okButton = new JButton("OK");
	JButton cancelButton = new JButton("Cancel");
	JButton rotateButton = new JButton("Rotate");
	
	JScrollPane imageScrollPane;
	JLabel descriptionLabel;
	CropPanel cropPanel;
	JPanel descriptionPanel;
	
	Image image;
	ImageIcon icon;
	
	/**
	 * Current image size in pixels. The constructor and cropImage set it; rotateImage leaves it as
	 * it is.
	 */
	int width, height;
	/**
	 * pixels receives the last grab in row-major order with width entries per row, so pixel (x, y)
	 * sits at index y*width + x.
	 */
	int pixels[], pixelBuffer[];
	
	/**
	 * True only after OK. Cancel and the close handler set it false before disposing.
	 */
	boolean confirmed = false;
	
	boolean closeHandled = false;
	
	CropDialog(Image image)
	{
		this.image = image;
		this.icon = new ImageIcon(image);
		
		width = icon.getIconWidth();
		height = icon.getIconHeight();
		pixels = new int[width*height];
		pixelBuffer = new int[width*height];
		
		PixelGrabber pixelGrabber = new PixelGrabber( image, 0, 0, width, height, pixels, 0, width );

        try
        {
            // grabPixels blocks until the pixels arrive. On failure an error box is shown and
            // construction still continues.
            pixelGrabber.grabPixels();
        } 
        catch (Exception e)
        {
             JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        	
		// Closing does nothing by itself; the CropWindowListener added below asks for confirmation
		// and then disposes.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setTitle(Localizer.translate("Crop_Image", Localizer.STYLE_PLAIN));
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(screen.width/2, screen.height/2);
		setResizable(false);
		// Centers the half-screen dialog. On a 1920x1080 screen the size is 960x540 and the
		// location is (480, 270).
		setLocation((screen.width - getWidth())/2, (screen.height- getHeight())/2);
		addWindowListener( new CropWindowListener(this) );

		// Creating the panel also starts its refresh thread.
		cropPanel = new CropPanel(icon, this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		add(buttonPanel, BorderLayout.SOUTH);
		
		JPanel leftPanel = new JPanel();
		leftPanel.add(rotateButton);
		add(leftPanel, BorderLayout.WEST);

		
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		rotateButton.addActionListener(this);

		
		
		imageScrollPane = new JScrollPane(cropPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		add(imageScrollPane, BorderLayout.CENTER);
		
		descriptionPanel = new JPanel();
		descriptionLabel = new JLabel(Localizer.translate("Crop_Description", Localizer.STYLE_PLAIN));
		descriptionPanel.add(descriptionLabel, BorderLayout.CENTER);
		add(descriptionPanel, BorderLayout.NORTH);
		
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object object = e.getSource();
		
		if(object == okButton)
		{
			confirmed = true;
			dispose();
		}
		else if(object == cancelButton)
		{
			// Only a Yes answer closes the dialog; No, Cancel or dismissing the prompt keep it
			// open.
			if(JOptionPane.showConfirmDialog(null, "Are you sure you want to cancel?") == JOptionPane.YES_OPTION)
			{
				confirmed = false;
				dispose();
			}
		}
		else if(object == rotateButton)
		{
			// A positive angle turns clockwise on screen because the y axis points down, so each
			// press is a quarter turn clockwise.
			rotateImage(90);

		}
	}


	
	/**
	 * Rotates the image by the specified number of degrees.
	 * @param degrees
	 */
	void rotateImage(double degrees)
	{
		double radians = Math.toRadians(degrees);
		int iconWidth = icon.getIconWidth();
		int iconHeight = icon.getIconHeight();
		// The buffer swaps width and height to fit the turned image. TYPE_INT_RGB has no alpha
		// channel, so transparent areas come out black.
		BufferedImage buffered = new BufferedImage(iconHeight, iconWidth,
	            BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = buffered.createGraphics();
		
		// Rotating about the old center and then shifting by half the size difference puts that
		// center at the new center. For a 400x300 image the buffer is 300x400 and the shift is
		// (-50, 50), so (200, 150) lands on (150, 200).
		AffineTransform transform = AffineTransform.getTranslateInstance((iconHeight - iconWidth)/2.0, (iconWidth - iconHeight)/2.0);
		transform.rotate(radians, iconWidth/2.0, iconHeight/2.0);
		graphics.drawImage(image, transform, null);
		graphics.dispose();
		image = Toolkit.getDefaultToolkit().createImage(buffered.getSource());
		icon = new ImageIcon(image);
		// The panel's refresher shows the new icon on its next tick.
		cropPanel.icon = icon;
		
	}
	
	/**
	 * Crops an image according to the position of the specified coordinates
	 * @param icon
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	void cropImage(ImageIcon icon, int x1, int y1, int x2, int y2)
	{
		Image image = icon.getImage();
		
		// A selection with zero width or zero height leaves the image unchanged.
		if(x1 == x2 || y1 == y2)
		{
			return;
		}
		PixelGrabber pixelGrabber;
		
		// The branches below pick the top-left corner. Clicks at (50, 80) then (10, 20) give a
		// 40x60 region grabbed from (10, 20) by the last branch. The coordinates are used directly
		// as pixel positions in the icon's image.
		width =  Math.abs(x1-x2);
		height =  Math.abs(y1-y2);
		pixels = new int[width*height];
		pixelBuffer = new int[width*height];
		
		if(x1 < x2 && y1 < y2)
		{
			pixelGrabber = new PixelGrabber( image, x1, y1, width, height, pixels, 0, width );
		}
		else if(x1 > x2 && y1 < y2)
		{
			pixelGrabber = new PixelGrabber( image, x2, y1, width, height, pixels, 0, width );
		}
		else if(x1 < x2 && y1 > y2)
		{
			pixelGrabber = new PixelGrabber( image, x1, y2, width, height, pixels, 0, width );
		}
		else
		{
			pixelGrabber = new PixelGrabber( image, x2, y2, width, height, pixels, 0, width );
		}
			

        try
        {
			pixelGrabber.grabPixels();
		} 
        catch (Exception e)
        {
        	JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
		}
        // Rebuilds an image from the grabbed pixels, then copies it into an RGB buffer so the
        // result has no alpha channel.
        Image cropped = createImage( new MemoryImageSource( width, height, pixels, 0, width) );
        
        
        //Convert the cropped image to a BufferedImage
        BufferedImage buffered = new BufferedImage(width, 	height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = buffered.createGraphics();
        graphics.drawImage(cropped, 0, 0, null);
        graphics.dispose();
       
        
        
        Image inputImage = Toolkit.getDefaultToolkit().createImage(buffered.getSource());
        ImageIcon temp = new ImageIcon(inputImage);
        // Replacing both image and icon makes later rotations, crops and getImage work on the
        // cropped result. The panel gets the same icon.
        image = temp.getImage();
        this.icon = temp;
		cropPanel.icon = temp;
		
	}

	
	/**
	 * Reports whether OK ended the dialog.
	 */
	public boolean isConfirmed()
	{
		return confirmed;
	}
	
	public Image getImage()
	{
		return image;
	}
	
	public ImageIcon getIcon()
	{
		return icon;
	}
	
	
}
