/*
 * Forwards each action event it receives, unchanged, to pdfEncryptionChanged on the
 * ReportOptionsPanel passed to its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfEncryptionListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   PdfEncryptionListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.pdfEncryptionChanged(event);
   }
}
