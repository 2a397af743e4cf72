/*
 * Checks everything a HomeBinder upload needs before starting it. The company's HomeBinder route
 * name, API key and template ID must be non-empty. The client fields required for the company's
 * country must be filled in, and the template ID must parse as an int. Each failed check shows an
 * error dialog and returns. When all checks pass, it sets MainFrame.sendingReport, asks the main
 * frame for a report file, and schedules a HomeBinderUploadTask for that file on the event thread.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Uploads a report file to HomeBinder.
 *
 */
class HomeBinderSendAction implements ActionListener {
	final MainFrame Hie;

	HomeBinderSendAction(MainFrame hie)
	{
		this.Hie = hie;
	}

	public void actionPerformed(final ActionEvent actionEvent) {

		// Make sure proper HomeBinder Login Info is set up
		if (MainFrame.companyInfo.getHomeBinderRouteName() == null || MainFrame.companyInfo.getHomeBinderRouteName().equals("") ||
			MainFrame.companyInfo.getHomeBinderAPIKey() == null || MainFrame.companyInfo.getHomeBinderAPIKey().equals("") ||
			MainFrame.companyInfo.getHomeBinderTemplateId() == null || MainFrame.companyInfo.getHomeBinderTemplateId().equals("")) {
			// A null or empty value in any of the three settings stops the action here, before any
			// client field is checked.
			JOptionPane.showMessageDialog(null, Localizer.translate("HomeBinder_Login_Needed", Localizer.STYLE_HTML),
					Localizer.translate("Invalid_Login", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Each missing field's translated label is appended after a newline. For example, blank
		// first and last names give a newline plus the Client_First_Name label, then a newline
		// plus the Client_Last_Name label, shown beneath the mandatory-fields message.
		String missingFields = "";

		if (ClientFields.firstNameField.getText().trim().length() == 0) {
			missingFields = missingFields + "\n" + Localizer.translate("Client_First_Name", Localizer.STYLE_HTML);
		}

		if (ClientFields.lastNameField.getText().trim().length() == 0) {
			missingFields = missingFields + "\n" + Localizer.translate("Client_Last_Name", Localizer.STYLE_HTML);
		}
		
		if (ClientFields.emailField.getText().trim().length() == 0) {
			missingFields = missingFields + "\n" + Localizer.translate("Client_Email", Localizer.STYLE_HTML);
		}
		
		if (ClientFields.addressField.getText().trim().length() == 0) {
			missingFields = missingFields + "\n" + Localizer.translate("Inspection_Address", Localizer.STYLE_HTML);
		}
		
		if (ClientFields.cityField.getText().trim().length() == 0) {
			missingFields = missingFields + "\n" + Localizer.translate("Client_City", Localizer.STYLE_HTML);
		}
		
		// The country decides which address fields are required. The United States needs the state
		// combo and zip. New Zealand and every other country need the province field and zip, and
		// the province is labelled "Suburb" or "Province" when the language is "en".
		if (MainFrame.companyInfo.getCountry().equals("United States")) {
			if (((String)ClientFields.stateCombo.getSelectedItem()).trim().length() == 0) {
				missingFields = missingFields + "\n" + Localizer.translate("Client_State", Localizer.STYLE_HTML);
			}
			
			if (ClientFields.zipField.getText().trim().length() == 0) {
				missingFields = missingFields + "\n" + Localizer.translate("Client_Zip", Localizer.STYLE_HTML);
			}
		}
		else if (MainFrame.companyInfo.getCountry().equals("New Zealand")) {
			if (ClientFields.provinceField.getText().trim().length() == 0) {
				if (Localizer.getLanguage().equals("en"))
					missingFields = missingFields + "\n" + "Suburb";
				else
					missingFields = missingFields + "\n" + Localizer.translate("Client_State", Localizer.STYLE_HTML);
			}			
			if (ClientFields.zipField.getText().trim().length() == 0) {
				missingFields = missingFields + "\n" + Localizer.translate("Postal Code", Localizer.STYLE_HTML);
			}
		}
		else {
			if (ClientFields.provinceField.getText().trim().length() == 0) {
				if (Localizer.getLanguage().equals("en"))
					missingFields = missingFields + "\n" + "Province";
				else
					missingFields = missingFields + "\n" + Localizer.translate("Client_Zip", Localizer.STYLE_HTML);
			}

			if (ClientFields.zipField.getText().trim().length() == 0) {
				missingFields = missingFields + "\n" + Localizer.translate("Postal Code", Localizer.STYLE_HTML);
			}
		}
		
		if (missingFields.trim().length() > 0) {
			JOptionPane.showMessageDialog(null, Localizer.translate("HomeBinder_Mandatory_Fields", Localizer.STYLE_HTML) + missingFields,
					Localizer.translate("Missing_Information", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The parsed number is discarded; the call only confirms that the template ID is a whole
		// number within int range, so "12a" or "99999999999" is rejected.
		try {
			Integer.parseInt(MainFrame.companyInfo.getHomeBinderTemplateId());
		}
		catch (NumberFormatException nfe) {
			JOptionPane.showMessageDialog(null, Localizer.translate("Template_Id_Format", Localizer.STYLE_HTML),
					Localizer.translate("Invalid_Template_Id", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}

		MainFrame.sendingReport = true;

		File file = Hie.chooseReportFile();

		if (file != null) {
			SwingUtilities.invokeLater(new HomeBinderUploadTask(this, file));
		}

		// The flag is cleared as soon as the task is scheduled, so it covers the file choice but
		// not the upload that invokeLater runs later.
		MainFrame.sendingReport = false;
	}
}
