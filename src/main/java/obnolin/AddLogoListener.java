package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 * Lets the user choose a logo file and shows it in the logo panel.
 **/
class AddLogoListener implements ActionListener{
	/**
	 * Holds the panel whose logo view this listener replaces.
	 */
	LogoPanel panel;
	AddLogoListener(LogoPanel panel){
		this.panel=panel;
	}

	public void actionPerformed(ActionEvent event){
		//Get the file
		if(panel.chooseLogoFile()){
			Localizer.debugLog("Adding photo");
			// The old view is removed only when a saved logo file exists on disk.
			if(panel.logoFile!=null && panel.logoFile.exists()){
				Localizer.debugLog("Photo file name is: "+panel.logoFile.getAbsolutePath());
				//Remove the old
				panel.remove(panel.logoView);
				panel.logoFile=null;
			}
			panel.logoView = new LogoImageView(panel);
			panel.logoView.setBorder(BorderFactory.createLineBorder(Color.blue,2));

			panel.add(panel.logoView,BorderLayout.CENTER);
			// Needed so the swapped-in view is laid out and drawn.
			panel.revalidate();
			panel.repaint();
		}
	}
}
