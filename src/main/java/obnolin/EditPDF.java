/*
 * A standalone main that opens a PDF with a fixed name from the working directory and lists each
 * form field name with a label for its field type. It then lists the appearance states of one
 * named field. The class extends JFrame, but no window is built.
 */
package obnolin;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;

public class EditPDF extends JFrame {

    public static void main(String[] args) throws Exception {
        PdfReader reader = new PdfReader("NPMA_33.pdf");
        AcroFields form = reader.getAcroFields();
        // The field map's keys are the form field names. The raw Iterator below casts each one to
        // String.
        Set fields = form.getFields().keySet();
        for (Iterator i = fields.iterator(); i.hasNext();) {

            String fieldName = (String) i.next();
            // The name is printed without a line break. The type label is then written through
            // Localizer.debugLog.
            System.out.print(fieldName + ": ");
            switch (form.getFieldType(fieldName)) {
                case AcroFields.FIELD_TYPE_NONE:
                    Localizer.debugLog("None");
                    break;
                case AcroFields.FIELD_TYPE_PUSHBUTTON:
                    Localizer.debugLog("Pushbutton");
                    break;
                case AcroFields.FIELD_TYPE_CHECKBOX:
                    Localizer.debugLog("Checkbox");
                    break;
                case AcroFields.FIELD_TYPE_RADIOBUTTON:
                    Localizer.debugLog("Radiobutton");
                    break;
                case AcroFields.FIELD_TYPE_TEXT:
                    Localizer.debugLog("Text");
                    break;
                case AcroFields.FIELD_TYPE_LIST:
                    Localizer.debugLog("List");
                    break;
                case AcroFields.FIELD_TYPE_COMBO:
                    Localizer.debugLog("Combobox");
                    break;
                case AcroFields.FIELD_TYPE_SIGNATURE:
                    Localizer.debugLog("Signature");
                    break;
                // Any type code outside the listed constants is logged as "?".
                default:
                    Localizer.debugLog("?");
                    break;
            }
        }
        Localizer.debugLog("Possible values for Inspection Findings: A. No Visible:");
        // getAppearanceStates returns the state names that the named checkbox or radio field can
        // take.
        String[] states = form.getAppearanceStates("Inspection Findings: A. No Visible");
        for (int k = 0; k < states.length; ++k) {
            System.out.print(" - ");
            Localizer.debugLog(states[k]);
        }
        // Closing the reader releases the PDF file.
        reader.close();
    }
}
