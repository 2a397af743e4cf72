/*
 * Plain data holder for one imported PDF: its serial number, the name the user picked, the
 * numbered names of its temp-directory copy and thumbnail, and its Don't Print flag.
 */
package com.obnolin.externaldocuments;

/**
 *
 * Holds the reference to an individual imported PDF document.
 * 
 */
public class ExternalDocumentBean {

    /**
     * Zero until a serial is set; DocumentsRowPanel assigns numbers from 1 up and removes
     * documents by this number as a string key.
     */
    private int serialNo = 0;
    private String pdfOriginalName = "";
    /**
     * Both names are bare file names with no directory; the row panel resolves them against the
     * temp directory.
     */
    private String pdfImportedFileName = "";
    private String thumbnailFileName = "";
    private boolean dontPrint = false;
    
    public String getPdfOriginalName() {
        return pdfOriginalName;
    }

    public void setPdfOriginalName(String pdfOriginalName) {
        this.pdfOriginalName = pdfOriginalName;
    }

    public String getPdfImportedFileName() {
        return pdfImportedFileName;
    }

    public void setPdfImportedFileName(String pdfImportedFileName) {
        this.pdfImportedFileName = pdfImportedFileName;
    }

    public String getThumbnailFileName() {
        return thumbnailFileName;
    }

    public void setThumbnailFileName(String thumbnailFileName) {
        this.thumbnailFileName = thumbnailFileName;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public boolean isDontPrint() {
        return dontPrint;
    }

    public void setDontPrint(boolean dontPrint) {
        this.dontPrint = dontPrint;
    }    

}
