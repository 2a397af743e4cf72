/*
 * Holds a document's display name, its HTML text and the name of the file it is stored in; the
 * public no-argument constructor and matching get/set pairs are what bean encoding needs to write
 * it and build it back.
 */
package obnolin;

/**
 * A rich-text document (HTML from the document editor), kept with XMLEncoder in {app}/Data/Documents/fileName (.hdf).
 */
public class DocumentData {

    String documentName;
    String documentText;
    String fileName;

    public DocumentData() {
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentText() {
        return documentText;
    }

    public void setDocumentText(String documentText) {
        this.documentText = documentText;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
