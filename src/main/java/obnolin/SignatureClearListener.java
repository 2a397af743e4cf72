/*
 * Deletes the saved signature file and removes its view from the panel. Nothing happens when no
 * saved file exists, so a signature held only in selectedFile is left in place.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SignatureClearListener implements ActionListener {
	final SignaturePanel panel;
	SignatureClearListener(SignaturePanel p) {
		super();
		this.panel = p;
	}
	public void actionPerformed(ActionEvent e) {
		if (panel.signatureFile != null && panel.signatureFile.exists()) {
			panel.signatureFile.delete();
			panel.signatureFile = null;
			panel.remove(panel.signatureView);
			panel.revalidate();
			panel.repaint();
		}
	}
}
