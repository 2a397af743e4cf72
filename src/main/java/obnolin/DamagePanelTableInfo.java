/*
 * Holds the template data of one comment panel: its comment vector, name, separator choice,
 * description and numeric id. Matching getters and setters read and write each value, and the full
 * constructor routes every value through the setters.
 */
package obnolin;

import java.util.Vector;

/**
 * The template side of a DamagePanel: its comments, separator, description and id (DamagePanelTables.xml)
 */
public class DamagePanelTableInfo {

    /**
     * Stored by reference, not copied, so later changes to the vector passed in show here.
     */
    Vector damageStatusVector;
    String name;
    /**
     * After the no-argument constructor, separatorChoice and id are 0 while the vector, name and
     * description stay null.
     */
    int separatorChoice = 0;
    String description;
    int id = 0;

    public DamagePanelTableInfo() {
    }

    public DamagePanelTableInfo(Vector damageStatusVector, String name, int separatorChoice, String description, int id) {
        setDamageStatusVector(damageStatusVector);
        setName(name);
        setSeparatorChoice(separatorChoice);
        setDescription(description);
        setId(id);
    }

    public Vector getDamageStatusVector() {
        return damageStatusVector;
    }

    public void setDamageStatusVector(Vector damageStatusVector) {
        this.damageStatusVector = damageStatusVector;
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
