/*
 * Runnable that builds a FileUploadView for one report file from the send options chosen on an
 * UploadToHIPForm, and shows it in a modal dialog with a single Close button. The form's checkbox
 * and combo states are read when run executes, not when the task is created.
 */
package obnolin;

import com.obnolin.hipreport.cloudservices.FileUploadView;
import com.obnolin.hipreport.cloudservices.UploadToHIPForm;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Task that shows the upload of a report to Home Inspector Pro.
 */
class HipUploadTask implements Runnable {
	File file;
	UploadToHIPForm form;
	SendReportAction parent;	
	
	HipUploadTask(SendReportAction parent, File file, UploadToHIPForm form) {
		this.parent = parent;
		this.file = file;
		this.form = form;	
	}
	
	public void run() {
		final Object[] options = { "Close" };
		FileUploadView view = new FileUploadView(file,
								  form.sendClient.isSelected(),
								  form.sendRealEstateAgent.isSelected(),
								  form.paymentComboBox.getSelectedIndex(),
								  form.formatPdf.isSelected(),
								  form.formatHtml.isSelected());
		JOptionPane.showOptionDialog(Main.frame, view,
                "Sending Report",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                options, options[0]);

	}
}
