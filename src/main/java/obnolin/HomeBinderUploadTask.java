/*
 * Runnable that shows a HomeBinder UploadProgressPanel for one report file in a modal dialog with
 * a single Close button; run returns only after that dialog closes.
 */
package obnolin;

import java.io.File;

import javax.swing.JOptionPane;

class HomeBinderUploadTask implements Runnable {
	File file;
	HomeBinderSendAction parent;	
	
	HomeBinderUploadTask(HomeBinderSendAction parent, File file) {
		this.parent = parent;
		this.file = file;		
	}

	public void run() {
		final Object[] options = { "Close" };
		com.obnolin.homebinder.UploadProgressPanel view = new com.obnolin.homebinder.UploadProgressPanel(file);
		JOptionPane.showOptionDialog(Main.frame, view,
                "Sending Report",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                options, options[0]);
	}
}
