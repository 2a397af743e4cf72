package obnolin;

/**
 * Holds one photo's file name, area and item names, caption and its report placement flags.
 */
public class PhotoInfo {
    String fileName;
    /**
     * These start empty rather than null, so a new instance's joined description never contains
     * "null". fileName stays null until set.
     */
    String areaName = "";
    String itemName = "";
    String caption = "";
    
    // print the photo at the end of the report
    boolean printPhotoAtEndOfReport = false;
    
    // print it on a summary page
    boolean printInSummary = false;

    //set to true == use the area and item names as the description
    boolean useAsCaption = false;

    // used internally in reports.
    transient int photoTabLocation = 0;

    /**
     * Both stay 0 until set.
     */
    int id = 0;
    int autoAddId = 0;

    public int getPhotoTabLocation() {
        return (photoTabLocation);
    }

    // used internally in reports.  Is this photo placed on a specific tabbed pane on the screen
    public void setPhotoTabLocation(int photoTabLocation) {
        this.photoTabLocation = photoTabLocation;
        // Logs every change together with fileName, which may still be null at that point.
        Localizer.debugLog("Setting photoTabLocation to: " + this.photoTabLocation + " for " + fileName);
    }

    // Return whether the photo should show on the summary
    public boolean getPrintInSummary() {
        return printInSummary;
    }

    public void setPrintInSummary(boolean printInSummary) {
        this.printInSummary = printInSummary;
    }

    // return whether the photo should be printed at the end of the report
    public boolean getPrintPhotoAtEndOfReport() {
        return printPhotoAtEndOfReport;
    }

    // Print the photo at the end of the report
    public void setPrintPhotoAtEndOfReport(boolean printPhotoAtEndOfReport) {
        this.printPhotoAtEndOfReport = printPhotoAtEndOfReport;
    }

    public boolean getUseAsCaption() {
        return (useAsCaption);
    }

    public void setUseAsCaption(boolean useAsCaption) {
        this.useAsCaption = useAsCaption;
    }

    /**
     * When useAsCaption is false, the caption goes through Localizer.parseMarkup. Otherwise area
     * and item are joined with one space and not parsed. For example, "Kitchen" and "Sink" give
     * "Kitchen Sink", and two empty names give " ".
     */
    public String getPhotoDescription() {
        String photoDescription = "";

        if (useAsCaption == false) {
            photoDescription = Localizer.parseMarkup(caption);
        } else {
            photoDescription = this.areaName + " " + this.itemName;
        }

        return (photoDescription);
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return (id);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setAutoAddId(int autoAddId) {
        this.autoAddId = autoAddId;
    }

    public int getAutoAddId() {
        return autoAddId;
    }

    /**
     * Creates a new instance of PhotoInfo
     */
    public PhotoInfo() {
        // Only logs. Every field keeps its declared default until the setters run.
        Localizer.debugLog("Creating PhotoInfo");
    } // end constructor PhotoInfo
}
