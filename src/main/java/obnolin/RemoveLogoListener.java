/*
 * Deletes the logo files from the Data folder and takes the logo view off its panel, but only
 * while the panel holds a logo file that exists.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Removes the company logo from the Data folder and from the logo panel.
 **/
class RemoveLogoListener implements ActionListener {
	final LogoPanel panel;
	RemoveLogoListener(LogoPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (panel.logoFile != null && panel.logoFile.exists()) {
			new File(MainFrame.appDirectory + "/Data/CompanyLogo.png").delete();
			new File(MainFrame.appDirectory + "/Data/CompanyLogo.jpg").delete();
			new File(MainFrame.appDirectory + "/Data/OriginalLogo.png").delete();
			// Clearing logoFile makes any later click do nothing until a new logo is set.
			panel.logoFile = null;
			panel.remove(panel.logoView);
			panel.revalidate();
			panel.repaint();
		}
	}
}
