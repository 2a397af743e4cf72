package com.obnolin.reportdesigner.objects;

import obnolin.MainFrame;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * Holds the list of report designer objects of the cover page.
 *
 */
public class ReportDesignerBean {

    /**
     * Index 0 is the top of the stacking order. The constructor fills the list from top to bottom
     * and adds the company-name text only when the template prints it.
     */
    private ArrayList objectsList = new ArrayList();
    /**
     * Kept outside the list, so moves, removals and canvas refreshes never reach it.
     */
    private InspectorNameText inspNameTxt;

    /**
     * Constructor for the default Bean list of report designer objects
     */

    public ReportDesignerBean() {
        objectsList.add(new CoverPhoto());
        objectsList.add(new CompanyLogo());
        objectsList.add(new CompanyInformationText());
        objectsList.add(new InspectionDetailsText());
        if (MainFrame.templateInfo.getPrintCompanyNameOnCover()) {
            objectsList.add(new CoverCompanyText());
        }
        objectsList.add(new ReportTitleText());
        objectsList.add(new Box(33, 4, 4, MainFrame.templateInfo.getHeaderBackgroundColor()));
        objectsList.add(new PageBorder());
        inspNameTxt = new InspectorNameText();
    }

    /**
     * Returns the list containing the Designer Objects
     *
     * @return the objectsList
     */
    public ArrayList getObjectsList() {
        return objectsList;
    }

    /**
     * @param objectsList the objectsList to set
     */
    public void setObjectsList(ArrayList objectsList) {
        this.objectsList = objectsList;
    }

    /**
     * Adds an object to the top of the stacking order
     *
     * @param object the object to add
     * @param dlm attached jlist
     */
    public void addObject(DesignerObjects object, DefaultListModel dlm) {
        // Inserting at index 0 in both keeps the list and the model in the same order.
        objectsList.add(0, object);
        dlm.add(0, object);
    }

    /**
     * Remove an object from the list
     *
     * @param object the object to remove
     * @param dlm attached jlist
     */
    public void removeObject(DesignerObjects object, DefaultListModel dlm) {
        // Both remove the first equal element; an absent object leaves them unchanged.
        objectsList.remove(object);
        dlm.removeElement(object);
    }

    /**
     * Move an object within the list
     *
     * @param object - the object to move
     * @param index - the new position of the object relative to the first
     * object's index.
     * @return whether the object movement was successful or not
     */
    public boolean moveObject(DesignerObjects object, int index) {
        try {
            // The index applies to the list after removal. An object that was not in the list is
            // still inserted.
            objectsList.remove(object); //removed moved object from previous position
            objectsList.add(index, object); //re-insert object at specified index
            return true;
        }
        catch (IndexOutOfBoundsException ioobe) {
            return false;
        }
    }

    /**
     * Passes the new canvas size to all the objects within the list
     *
     * @param canvasWidth the new canvas width
     * @param canvasHeight the new canvas height
     */
    public void refreshCanvasSize(int canvasWidth, int canvasHeight) {
        // The raw list is cast here, so an element that is not a DesignerObjects throws
        // ClassCastException.
        for (DesignerObjects d : (ArrayList<DesignerObjects>)objectsList) {
            d.refreshCanvasSize(canvasWidth, canvasHeight);
        }
    }

    /**
     * @return the inspNameTxt
     */
    public InspectorNameText getInspNameTxt() {
        return inspNameTxt;
    }

    /**
     * @param inspNameTxt the inspNameTxt to set
     */
    public void setInspNameTxt(InspectorNameText inspNameTxt) {
        this.inspNameTxt = inspNameTxt;
    }
}
