/*
 * Holds the inspection state of a selection panel: its material list, the ticked indices, a name,
 * description and id, and a separator kept both as a name and as a numeric choice. The numeric
 * choice starts at -1 and is derived from the name on first read.
 */
package obnolin;

import java.util.Vector;

/**
 * The inspection side of a SelectionPanel: its materials and which of them are ticked (SelectionPanels.xml)
 */
public class SelectionPanelInfo {

    Vector materialTypesVector;
    int[] selectedIndices;
    String separator = "Comma";
    /**
     * -1 means no choice has been stored yet, so getSeparatorChoice derives one from separator.
     */
    int separatorChoice = -1;
    String description = "Materials:";
    String name;
    int id = 0;

    /**
     * Maps the separator name to an index once and caches it: "Comma" and unknown names give 0,
     * "Period" 2, "New Line" 3, and 1 is never produced here. A default object therefore returns
     * 0, and a later setSeparator does not change a cached value.
     */
    public int getSeparatorChoice() {
        if (separatorChoice == -1) {
            if (separator.equals("Comma")) {
                separatorChoice = 0;
            } else if (separator.equals("Period")) {
                separatorChoice = 2;
            } else if (separator.equals("New Line")) {
                separatorChoice = 3;
            } else {
                separatorChoice = 0;
            }
        }
        return separatorChoice;
    }

    public void setSeparatorChoice(int separatorChoice) {
        this.separatorChoice = separatorChoice;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getMaterialTypesVector() {
        return materialTypesVector;
    }

    public void setMaterialTypesVector(Vector materialTypesVector) {
        this.materialTypesVector = materialTypesVector;
    }

    public int[] getSelectedIndices() {
        return selectedIndices;
    }

    public void setSelectedIndices(int[] selectedIndices) {
        this.selectedIndices = selectedIndices;
    }

    public SelectionPanelInfo() {
    }

    /**
     * Passing -1 as separatorChoice defers the choice to the separator name, which stays "Comma"
     * unless set afterwards.
     */
    public SelectionPanelInfo(Vector materialTypesVector, int[] selectedIndices, String name, int separatorChoice, String description, int id) {
        setMaterialTypesVector(materialTypesVector);
        setSelectedIndices(selectedIndices);
        setName(name);
        setSeparatorChoice(separatorChoice);
        setDescription(description);
        setId(id);
    }
}
