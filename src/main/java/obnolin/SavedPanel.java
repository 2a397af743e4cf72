/*
 * Holds one panel's saved state: its name, a completion flag, and lists of damage and selection
 * panel names. The setters and constructor keep the lists by reference. clone copies them into new
 * lists, so the copy can change without touching this object. Completion reads as false until the
 * main frame reports that client data has loaded.
 */
package obnolin;

import java.util.ArrayList;

public class SavedPanel {

    ArrayList damagePanelNames;
    ArrayList selectionPanelNames;
    String panelName;
    boolean isComplete;

    public SavedPanel() {
    }

    public SavedPanel(ArrayList damagePanelNames, ArrayList selectionPanelNames, String panelName, boolean isComplete) {
        
        setDamagePanelNames(damagePanelNames);
        setSelectionPanelNames(selectionPanelNames);
        setPanelName(panelName);
        setIsComplete(isComplete);
        
    }

    public ArrayList getDamagePanelNames() {
        return damagePanelNames;
    }

    /**
     * Copies into a new array of the same length; every element must be a String or the cast
     * throws, and a null list throws NullPointerException.
     */
    public String[] getDamagePanelNamesAsArray() {
        String names[] = new String[this.damagePanelNames.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) this.damagePanelNames.get(i);
        }
        return (names);
    }

    public void setDamagePanelNames(ArrayList damagePanelNames) {
        this.damagePanelNames = damagePanelNames;
    }

    public ArrayList getSelectionPanelNames() {
        return selectionPanelNames;
    }

    public String[] getSelectionPanelNamesAsArray() {
        String names[] = new String[this.selectionPanelNames.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) this.selectionPanelNames.get(i);
        }

        return (names);
    }

    public void setSelectionPanelNames(ArrayList selectionPanelNames) {
        this.selectionPanelNames = selectionPanelNames;
    }

    /**
     * Gated on the shared MainFrame.clientDataLoaded flag: while it is false this returns false
     * whatever was stored, so the stored value shows only once client data is loaded.
     */
    public boolean isIsComplete() {
        Localizer.debugLog("In SavedPanel - isIsComplete : " + MainFrame.clientDataLoaded);
        if (MainFrame.clientDataLoaded == false) {
            return (false);
        } else {
            return isComplete;
        }
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public String getPanelName() {
        return panelName;
    }

    /**
     * Copies the name and flag and gives each name list a new ArrayList holding the same String
     * elements; a null list stays null in the copy, while getDamagePanelNamesAsArray would throw
     * on it.
     */
    public SavedPanel clone() {
        SavedPanel savedPanel = new SavedPanel();

        savedPanel.panelName = this.panelName;
        savedPanel.isComplete = this.isComplete;

        ArrayList damagePanelNames = null;
        if (this.damagePanelNames != null) {
            damagePanelNames = new ArrayList();
            for (String item : (ArrayList<String>) this.damagePanelNames) {
                damagePanelNames.add(item);
            }
        }
        savedPanel.damagePanelNames = damagePanelNames;

        ArrayList selectionPanelNames = null;
        if (this.selectionPanelNames != null) {
            selectionPanelNames = new ArrayList();
            for (String item : (ArrayList<String>) this.selectionPanelNames) {
                selectionPanelNames.add(item);
            }
        }
        savedPanel.selectionPanelNames = selectionPanelNames;

        return (savedPanel);
    }
}
