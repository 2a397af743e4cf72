package com.obnolin.hipreport.cloudservices;

import obnolin.PhotoInfo;

import java.util.ArrayList;

/**
 * One row of the Repair Request List (IRA) sent to ISN: the section, the item and the
 * narrative of a red (damage) comment, whether it is to be sent, and the photos chosen for it.
 */
public class IRABean {

    /**
     * Text fields start empty, not null.
     */
    String section = "";
    String item = "";
    String summary = "";
    /**
     * A row starts unchecked.
     */
    boolean selected = false;
    /**
     * Starts with no photos.
     */
    ArrayList<PhotoInfo> photoList = new ArrayList<PhotoInfo>();

    public IRABean() {
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the list itself. The photo listeners add and remove photos through it.
     */
    public ArrayList<PhotoInfo> getPhotoList() {
        return photoList;
    }
}
