/*
 * Named Swing action that uploads a report to ISN. It requires MainFrame.lastPath to be non-empty
 * and the ISN username, company key and password to be set, and otherwise shows an error and
 * returns. It then shows an UploadToISNForm in an option dialog. On the first option, it
 * optionally clicks the main frame's HZF button, asks for a report file, and schedules an
 * IsnUploadTask on the event thread.
 */
package obnolin;

import com.obnolin.hipreport.cloudservices.UploadToISNForm;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 *
 * Sends report to Inspection Support Network servers.
 *
 */
class IsnSendAction extends AbstractAction {
	final MainFrame Hie;

	IsnSendAction(MainFrame Hie, String name)
	{
		super(name);
		this.Hie = Hie;
	}

	public void actionPerformed(final ActionEvent actionEvent) {		
		// Make sure an ISN order ID is present first
		if (MainFrame.lastPath == null || MainFrame.lastPath.length() < 1) {
			JOptionPane.showMessageDialog(
				null,
				"No ISN OrderID detected. Please Import the ISN Client\nfrom the Internet=>Import Data From ISN Menu Item.",
				"No ISN OrderID detected.",
				JOptionPane.ERROR_MESSAGE
			);

			return;
		}

		// Make sure proper ISN Login Info is set up
		if (MainFrame.companyInfo.getISNUsername() == null || MainFrame.companyInfo.getISNUsername().equals("") ||
			MainFrame.companyInfo.getISNCompanyKey() == null || MainFrame.companyInfo.getISNCompanyKey().equals("") ||
			MainFrame.companyInfo.getISNPassword() == null || MainFrame.companyInfo.getISNPassword().equals("")) {
			JOptionPane.showMessageDialog(null, Localizer.translate("ISN_Login_Needed", Localizer.STYLE_HTML),
					Localizer.translate("Invalid_Login", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}

		MainFrame.sendingReport = true;

		final Object[] options = { "Create and send report for current inspection", "Cancel" };

		final UploadToISNForm form = new UploadToISNForm();

		final int returnValue = JOptionPane.showOptionDialog(Main.frame, form, "Send Report",
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

		Localizer.debugLog("Choice: " + returnValue);

		if (returnValue == 0) {
			// Save HZF if it is to be uploaded
			if (form.uploadHzf.isSelected()) {
		    	// doClick runs the button's listeners synchronously, so their work finishes before
		    	// the report file is chosen.
		    	Hie.hzfButton.doClick();
			}

			File file = Hie.chooseReportFile();

			if (file != null) {
				SwingUtilities.invokeLater(new IsnUploadTask(this, file, form));
			}
		}

		// This line is reached after both Send and Cancel, and the flag is cleared before the
		// scheduled upload dialog runs.
		MainFrame.sendingReport = false;
	}
}
