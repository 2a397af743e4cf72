/*
 * Shows an upload view for a report file in a modal dialog that has a single Close button. The
 * recipient and format choices are read from the upload form's controls when the task runs, not
 * when it is constructed.
 */
package obnolin;

import com.obnolin.hipreport.cloudservices.FileUploadView;
import com.obnolin.hipreport.cloudservices.UploadToHIPForm;

import java.io.File;

import javax.swing.JOptionPane;

class SendReportTask implements Runnable {

    final MainFrame owner;
    final File file;
    final UploadToHIPForm form;

    SendReportTask( MainFrame frame,
                    File reportFile,
                    UploadToHIPForm uploadForm ) {

        owner = frame;
        file = reportFile;
        form = uploadForm;

    }

    @Override
    public void run() {

        Object[] options = {"Close"};

        // The arguments are the file, whether to send to the client and to the agent, the payment
        // combo box index (-1 when nothing is selected), and the PDF and HTML format flags.
        FileUploadView panel = new FileUploadView(
                file,
                form.sendClient.isSelected(),
                form.sendRealEstateAgent.isSelected(),
                form.paymentComboBox.getSelectedIndex(),
                form.formatPdf.isSelected(),
                form.formatHtml.isSelected()
        );

        JOptionPane.showOptionDialog(
                Main.mainFrame,
                panel,
                "Sending Report",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]
        );

    }

}
