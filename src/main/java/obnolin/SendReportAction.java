package obnolin;

import com.obnolin.hipreport.cloudservices.UploadToHIPForm;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This action sends a report for the current inspection to the cloud web service.
 */
class SendReportAction extends javax.swing.AbstractAction
{
	//A reference to MainFrame
	final MainFrame owner;

	/**
	 * l becomes the action's name, which serves as its menu or button text.
	 */
	SendReportAction (MainFrame o, String l)
	{
		super(l);
		owner = o;
		
	}

	/**
	 * A null or empty user name or password shows an error and returns before sendingReport is
	 * set.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// If no username or password are set, inform user and exit.
		if ((MainFrame.companyInfo.getUsername() == null) || (MainFrame.companyInfo.getUsername().equals("")) || (MainFrame.companyInfo.getPassword() == null) || (MainFrame.companyInfo.getPassword().equals("")))
		{
			JOptionPane.showMessageDialog(null, Localizer.translate("Login_Needed", Localizer.STYLE_HTML),
					Localizer.translate("Invalid_Login", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The flag is true only while the dialog is open.
		MainFrame.sendingReport = true;

		Object[] options = new Object[] { "Create and send report for current inspection",
				"Cancel" };

		UploadToHIPForm uploadForm = new UploadToHIPForm();

		int choice = JOptionPane.showOptionDialog(Main.frame, uploadForm, "Send Report",
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

		Localizer.debugLog("Choice: " + choice);

		// options[0] is index 0, which equals YES_OPTION. Cancel is 1 and closing the dialog is
		// -1.
		if (choice == JOptionPane.YES_OPTION)
		{
			// Null means no file was chosen, and nothing is sent.
			java.io.File f = owner.chooseReportFile();
			
			if (f != null)
			{
				//Run the web upload task.
				SwingUtilities.invokeLater(new HipUploadTask(this, f, uploadForm));
			}
		}

		MainFrame.sendingReport = false;
	}

}
