/*
 * Runnable that shows a FileUploadView in a modal dialog with a Close button, for one report file
 * plus the main frame's backupFile. The HTML, HZF and IRA choices are read from the form when run
 * executes, together with the static UploadToISNForm.iraMap.
 */
package obnolin;

import com.obnolin.hipreport.cloudservices.FileUploadView;
import com.obnolin.hipreport.cloudservices.UploadToISNForm;

import java.io.File;

import javax.swing.JOptionPane;

class IsnUploadTask implements Runnable {
	File file;
	UploadToISNForm form;
	IsnSendAction parent;	
	
	IsnUploadTask(IsnSendAction parent, File file, UploadToISNForm form) {
		this.parent = parent;
		this.file = file;
		this.form = form;	
	}
	
	public void run() {
		final Object[] options = { "Close" };
		FileUploadView view = new FileUploadView(file, parent.Hie.backupFile,
								  form.formatHtml.isSelected(),
								  form.uploadHzf.isSelected(),
								  form.uploadIra.isSelected(),
								  UploadToISNForm.iraMap);
		JOptionPane.showOptionDialog(Main.frame, view,
						"Sending Report",
						JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
						options, options[0]);

	}
}
