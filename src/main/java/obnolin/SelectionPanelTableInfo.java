/*
 * Data holder for a selection panel template: material list, name, separator choice index,
 * description and id. The five-argument constructor sets each through its setter.
 */
package obnolin;

import java.util.Vector;

/**
 * The template side of a SelectionPanel: its materials, separator, description and id (SelectionPanelTables.xml)
 */
public class SelectionPanelTableInfo {

    Vector materialTypesVector;
    String name;
    /**
     * Defaults to 0 and is stored exactly as given; unlike SelectionPanelInfo there is no -1 state
     * and no mapping from a separator name.
     */
    int separatorChoice = 0;
    String description;
    /**
     * Stays 0 when the no-argument constructor is used and setId is never called.
     */
    int id = 0;

    public SelectionPanelTableInfo() {
    }

    public SelectionPanelTableInfo(Vector materialTypesVector, String name, int separatorChoice, String description, int id) {
        setMaterialTypesVector(materialTypesVector);
        setName(name);
        setSeparatorChoice(separatorChoice);
        setDescription(description);
        setId(id);
    }

    public Vector getMaterialTypesVector() {
        return materialTypesVector;
    }

    public void setMaterialTypesVector(Vector materialTypesVector) {
        this.materialTypesVector = materialTypesVector;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeparatorChoice() {
        return separatorChoice;
    }

    public void setSeparatorChoice(int separatorChoice) {
        this.separatorChoice = separatorChoice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
