/*
 * Links a pane id to a document file name, with a print order and a flag for printing on the same
 * page. documentFileExists checks whether that file is present in the application's Data/Documents
 * folder.
 */
package obnolin;

import java.io.File;

public class DocumentTemplateLocation {

    String paneID;
    String fileName;
    int order;
    boolean printOnSamePage = false;

    public DocumentTemplateLocation() {
    }

    public DocumentTemplateLocation(String paneID, String fileName) {
        setPaneID(paneID);
        setFileName(fileName);
    }

    public boolean documentFileExists() {
        // The path is built by string concatenation from MainFrame.appDirectory. A null file name
        // becomes the text "null", so the check looks for a file of that name.
        if (new File(MainFrame.appDirectory + "/Data/Documents/" + getFileName()).exists()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getPrintOnSamePage() {
        return printOnSamePage;
    }

    public void setPrintOnSamePage(boolean printOnSamePage) {
        this.printOnSamePage = printOnSamePage;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPaneID() {
        return paneID;
    }

    public void setPaneID(String paneID) {
        this.paneID = paneID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
