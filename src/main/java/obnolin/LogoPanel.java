/*
 * Builds the logo settings panel: add and remove buttons at the top, location and alignment combos
 * at the bottom, and a LogoImageView in the center when a saved logo file exists. The combos write
 * straight into MainFrame.templateInfo through actionPerformed. chooseLogoFile validates a pick
 * into chosenFile, and saveScaledLogo, which needs chosenFile set, writes it, fitted to 800 by
 * 150, as Data/CompanyLogo.png, the file loadSavedLogo looks for first.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Panel for choosing the company logo and where it is printed in the report. */
public class LogoPanel  extends JPanel implements ActionListener {       
	/**
	 * loadSavedLogo sets this to the .png path, or to the .jpg path when no .png exists, even if
	 * that file is missing too.
	 */
	File logoFile=null;
	Image logoImage=null;

	/**
	 * Stays null until a saved or chosen logo is shown in the center.
	 */
	LogoImageView logoView;
	/**
	 * Set by chooseLogoFile to the user's pick; saveScaledLogo reads it, so it must be set before
	 * that call.
	 */
	public File chosenFile=null;
	/**
	 * Static, so every LogoPanel's chooser opens in the last folder browsed, even after a rejected
	 * pick.
	 */
	public static File lastDirectory=null;

	boolean showLogo=true;
	int scaledHeight=0;
	int scaledWidth=0;

	public LogoPanel(){
		setLayout(new BorderLayout());
		this.setMinimumSize(new Dimension(400,400));
		this.setPreferredSize(new Dimension(400,400));     
		JButton addDocButton=new JButton(Localizer.translate("Add_Logo",Localizer.STYLE_PLAIN));
		JButton removeDocButton=new JButton(Localizer.translate("Remove_Logo",Localizer.STYLE_PLAIN));
		JPanel buttonPanel=new JPanel(new GridLayout(2,1));
		JPanel buttonSubPanel1=new JPanel(new FlowLayout());
	
		// Index order matters: actionPerformed maps index 0 to bottom and index 1 to top.
		JComboBox locationCombo=new JComboBox(new String[]{"Bottom","Top"});
		locationCombo.setName("Location");
		// Registered before the initial index is set, so the setSelectedIndex call below also runs
		// actionPerformed, which writes the stored value back unchanged.
		locationCombo.addActionListener(this);
		 if(MainFrame.templateInfo.getPrintLogoAtBottom())
			 locationCombo.setSelectedIndex(0);//Bottom
		 else
			 locationCombo.setSelectedIndex(1);//Top
	
		// Indexes 0, 1 and 2 match alignment values 0, 1 and 2; any stored value other than 0 or 1
		// shows as Right.
		JComboBox alignmentCombo=new JComboBox(new String[]{"Left","Center","Right"});
		alignmentCombo.setName("Alignment");
		alignmentCombo.addActionListener(this);
		 if(MainFrame.templateInfo.getLogoAlignment()==0)
			 alignmentCombo.setSelectedIndex(0);// Left
		 else if(MainFrame.templateInfo.getLogoAlignment()==1)
		 	alignmentCombo.setSelectedIndex(1); //center
		 else  
			 alignmentCombo.setSelectedIndex(2); //Right
		 
		 
		 Box partialCombo1=new Box(BoxLayout.X_AXIS);
		 partialCombo1.setMaximumSize(new Dimension(350,18));
		 partialCombo1.setMinimumSize(new Dimension(350,18));
		 partialCombo1.setPreferredSize(new Dimension(350,18));
		 partialCombo1.add(new JLabel(Localizer.translate("Logo_Location",Localizer.STYLE_PLAIN)));
		 partialCombo1.add(locationCombo);

		 Box partialCombo2=new Box(BoxLayout.X_AXIS);
		 partialCombo2.setMaximumSize(new Dimension(350,18));
		 partialCombo2.setMinimumSize(new Dimension(350,18));
		 partialCombo2.setPreferredSize(new Dimension(350,18));
		 partialCombo2.add(new JLabel(Localizer.translate("Logo_Location",Localizer.STYLE_PLAIN)));
		 partialCombo2.add(alignmentCombo);
		 
		 Box totalCombo=new Box(BoxLayout.Y_AXIS);
		 totalCombo.setMaximumSize(new Dimension(350,40));
		 totalCombo.setMinimumSize(new Dimension(350,40));
		 totalCombo.setPreferredSize(new Dimension(350,40));
		 totalCombo.add(partialCombo1);
		 totalCombo.add(partialCombo2);
		 this.add(totalCombo,BorderLayout.SOUTH);
		 

		buttonSubPanel1.add(addDocButton);
		buttonSubPanel1.add(removeDocButton);
		buttonPanel.add(buttonSubPanel1);
		this.add(buttonPanel,BorderLayout.NORTH);

		addDocButton.addActionListener(new AddLogoListener(this));
		removeDocButton.addActionListener(new RemoveLogoListener(this));


		this.setBorder(BorderFactory.createLineBorder(Color.yellow,2));
		// Runs after the other regions are filled, so a found logo is added to CENTER last.
		loadSavedLogo();
	}

	/**
	 * Checks CompanyLogo.png first and falls back to CompanyLogo.jpg; when neither exists, no view
	 * is added and logoView is left as it was.
	 */
	public void loadSavedLogo(){

		//Look if file exists
			logoFile=new File(MainFrame.appDirectory+"/Data/CompanyLogo.png");
			if(logoFile.exists()){
				try{
					Localizer.debugLog("Filename: "+logoFile.getName());
					Localizer.debugLog("Restoring photo at:"+logoFile.getCanonicalPath());
				}catch(Exception e){
					e.printStackTrace();
					Localizer.debugLog("Error getting filename of photo");
				}
				logoView = new LogoImageView(this);
				add(logoView,BorderLayout.CENTER);	
			}
			else{  //look for jpg
				logoFile=new File(MainFrame.appDirectory+"/Data/CompanyLogo.jpg");
				if(logoFile.exists()){
					try{
						Localizer.debugLog("Filename: "+logoFile.getName());
						Localizer.debugLog("Restoring photo at:"+logoFile.getCanonicalPath());
					}catch(Exception e){
						e.printStackTrace();
						Localizer.debugLog("Error getting filename of photo");
					}
					logoView = new LogoImageView(this);
					add(logoView,BorderLayout.CENTER);	
				}
			}
	}

	/**
	 * Choose a file using the file chooser
	 */
	public boolean chooseLogoFile(){

		// Get the user to choose a file
		JFileChooser chooser = new JFileChooser(lastDirectory);
		// The filter is added as a choice, not forced, so any file can still be picked; the name
		// check below enforces the type.
		chooser.addChoosableFileFilter(new ExtensionFileFilter(new String[] { "gif", "jpg","jpeg","png" },"GIF, JPEG, and PNG Image Files"));         

		FilePreviewComponent acc = new FilePreviewComponent(chooser);
		chooser.getAccessory();
		chooser.setAccessory(acc);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Only CANCEL_OPTION returns false here; the call blocks until the chooser closes.
		int ret = chooser.showOpenDialog(this);
		if (ret == JFileChooser.CANCEL_OPTION)
			return false;
		else{
				   //Prompt user to select correct file types
			     chosenFile = chooser.getSelectedFile();
			      
			     // Saved before validation, so a rejected file still moves the next chooser to its
			     // folder.
			     lastDirectory=chooser.getCurrentDirectory();
				   // The name is lowercased first, so Logo.PNG passes, while logo.bmp shows an
				   // error and returns false.
				   if(!(chosenFile.getName().toLowerCase().endsWith("jpg") ||
							  chosenFile.getName().toLowerCase().endsWith("jpeg") ||
							  chosenFile.getName().toLowerCase().endsWith("png") ||
							  chosenFile.getName().toLowerCase().endsWith("gif"))){
					  JOptionPane.showMessageDialog(this, "Invalid File Type "+"\nPlease select a JPG , GIF or PNG",
	  							"Invalid File Name",JOptionPane.ERROR_MESSAGE);
					  return false;
				   }

			     //prompt if file doesnt exist or has no name
			     if(chosenFile == null || chosenFile.getName().equals("")
			    	){
			    	 JOptionPane.showMessageDialog(this, "Invalid File Name "+
								  "\nPlease select a JPG , GIF or PNG",
								  "Invalid File Name",JOptionPane.ERROR_MESSAGE);
			    	 return false;
			     }
			     else
			    	 return true;
		}

	}
	
	public void saveScaledLogo(){
		//Scale the chosen logo to fit within 800x150 and save it as CompanyLogo.png;
		//a logo that already fits is copied without scaling.

		Image image1 = Toolkit.getDefaultToolkit().getImage(chosenFile.toString());
		// Toolkit.getImage loads asynchronously; waiting on the tracker makes getWidth and
		// getHeight report real sizes rather than -1.
		MediaTracker tracker = new MediaTracker(new Container());
		tracker.addImage(image1, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int imageWidth = image1.getWidth(null);
		int imageHeight = image1.getHeight(null);
		Localizer.debugLog("Original Size:"+imageWidth+","+imageHeight);
		Localizer.debugLog("Panel Size:"+this.getWidth()+","+this.getHeight());
		double ratio=0;
		// Height is capped first: 3200x300 gives ratio 0.5 and 1600x150, then the width check
		// gives ratio 0.5 again and 800x75.
		if(imageHeight>150){//if image is higher than 150, scale it to 150
			ratio=(double)150/imageHeight;
			scaledWidth=(int)(ratio*imageWidth);
			scaledHeight=(int)(ratio*imageHeight);
			Localizer.debugLog("Image Ratio ="+150+" / "+imageHeight+"="+ratio);
			Localizer.debugLog("New image size1:"+scaledWidth+","+scaledHeight);
			//check if width is over 800
			if(scaledWidth>800){
				ratio=(double)800/scaledWidth;
				Localizer.debugLog("Image Ratio ="+800+" / "+scaledWidth+"="+ratio);
				scaledWidth=(int)(ratio*scaledWidth);
				scaledHeight=(int)(ratio*scaledHeight);
				Localizer.debugLog("New image size2:"+scaledWidth+","+scaledHeight);
			}
		}
		else if(imageWidth>800){
			ratio=(double)800/imageWidth; //if over 800 wide, scale it to 800
			scaledHeight=(int)(ratio*imageHeight);
			scaledWidth=(int)(ratio*imageWidth);
			Localizer.debugLog("New image size3:"+scaledWidth+","+scaledHeight);
		}
		else{
			// A logo within 800x150, say 400x100, keeps its size.
			scaledWidth=imageWidth;  //don't scale
			scaledHeight=imageHeight;
		}

		//Get the file
		if(!(new File(MainFrame.appDirectory+"/Data/").exists()))
			new File(MainFrame.appDirectory+"/Data/").mkdirs();
		// Always the .png name, so a .jpg or .gif pick is re-encoded as PNG by ImageIO.write
		// below.
		logoFile=new File(MainFrame.appDirectory+"/Data/CompanyLogo.png");

		java.awt.image.BufferedImage resizedImage=null;
		java.awt.image.BufferedImage origImage=null;
		if(imageHeight<=150 &&
				imageWidth<=800){
			Localizer.debugLog("Original logo is less than 800x150 so just copy it");
			if(logoFile.exists())
				logoFile.delete();
			try {
				origImage=ImageIO.read(chosenFile);
				ImageIO.write(origImage,"png",  logoFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			finally{
				try{
					if(origImage!=null)
						origImage.flush();
				}
				catch(Exception e){
					Localizer.debugLog("Error saving without resizing OriginalLogo.png");
					e.printStackTrace();
				}
			}

		} 
		else{
			//Keep the original and save a scaled copy as the logo
				try{
					// The unscaled image is kept as OriginalLogo.png, and the scaled one goes to
					// the same CompanyLogo.png path as logoFile.
					origImage=ImageIO.read(chosenFile);
					ImageIO.write(origImage,"png",  new File(MainFrame.appDirectory+"/Data/OriginalLogo.png"));

					// Higher-quality mode with a bilinear hint, so resizeImage shrinks by halves
					// rather than in one step.
					resizedImage =resizeImage(origImage, scaledWidth, scaledHeight, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);	
					ImageIO.write(resizedImage,"png",  new File(MainFrame.appDirectory+"/Data/CompanyLogo.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				finally{
					try{
						if(origImage!=null)
							origImage.flush();
						if(resizedImage!=null)
							resizedImage.flush();
					}
					catch(Exception e){
						Localizer.debugLog("Error closing OriginalLogo.png");
						e.printStackTrace();
					}
				}
		}
	}

	/**
	 * Returns the image redrawn at width by height. With higherQuality, each pass halves the
	 * current size, clamped at the target, and draws the previous result into a fresh image;
	 * without it, one pass draws straight to the target. Opaque sources use RGB and others ARGB,
	 * so transparency is kept.
	 */
	public BufferedImage resizeImage(BufferedImage image,int width,
			int height, Object hint, boolean higherQuality)
	{
		int type = (image.getTransparency() == Transparency.OPAQUE)?
		BufferedImage.TYPE_INT_RGB: BufferedImage.TYPE_INT_ARGB;
		java.awt.image.BufferedImage ret = image;
		int w, h;

		if (higherQuality)
		{
			w = image.getWidth();
			h = image.getHeight();
		}
		else
		{
			w = width;
			h = height;
		}

		// halve the size step by step until the target size is reached
		do
		{
			// Example: 3200x300 to 800x75 takes two passes, 1600x150 then 800x75; going from 1000
			// wide to 800 is clamped in one pass, because 500 falls below 800.
			if (higherQuality && w > width)
			{
				w /= 2;
				if (w < width)
				{
					w = width;
				}
			}

			if (higherQuality && h > height)
			{
				h /= 2;
				if (h < height)
				{
					h = height;
				}
			}

			java.awt.image.BufferedImage scratchImage = new java.awt.image.BufferedImage(w, h, type);
			Graphics2D g2 = scratchImage.createGraphics();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
			g2.drawImage(ret, 0, 0, w, h, null);
			g2.dispose();

			ret = scratchImage;
		} while (w != width || h != height);

		return ret;
	}

	/**
	 * Only the two combos register this listener, so the cast holds; their names, set in the
	 * constructor, pick the setting to change.
	 */
	public void actionPerformed(ActionEvent e) {
		JComboBox selection = (JComboBox)e.getSource();
		 //print logo at bottom?
        if(selection.getName().equals("Location")){
            if(selection.getSelectedIndex()==0){//Bottom=true
            	MainFrame.templateInfo.setPrintLogoAtBottom(true);
            }
            else
            	MainFrame.templateInfo.setPrintLogoAtBottom(false);
        }
		 //print logo location?
        else if(selection.getName().equals("Alignment")){
            // Index 0 stores 0 (left), index 1 stores 1 (center), and any other index stores 2
            // (right).
            if(selection.getSelectedIndex()==0)//left=0
            	MainFrame.templateInfo.setLogoAlignment(0);
            else if(selection.getSelectedIndex()==1)//center=1
            	MainFrame.templateInfo.setLogoAlignment(1);
            else
            	MainFrame.templateInfo.setLogoAlignment(2);
        }
	}
}
