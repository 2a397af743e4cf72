/*
 * Bundles the settings of one panel: three vectors of status entries (red, black and plain), the
 * rating checkboxes, a separator name with its cached numeric choice, a description, a name, an id
 * and a show-ratings flag. Apart from getSeparatorChoice, which derives a code from the separator
 * text, it only stores values that callers set and read.
 */
package obnolin;

import java.util.Vector;

import javax.swing.JCheckBox;

public class DamagePanelInfo {

    Vector damageStatusRedVector;
    Vector damageStatusBlackVector;
    Vector damageStatusVector;
    JCheckBox[] ratings;
    /**
     * Read by getSeparatorChoice only while separatorChoice is still -1.
     */
    String separator = "Comma";
    /**
     * -1 means "not derived yet". getSeparatorChoice replaces it the first time it is read.
     */
    int separatorChoice = -1;
    String description = "Observations:";
    String name;
    int id = 0;
    boolean showRatings = true;

    public boolean isShowRatings() {
        return showRatings;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    /**
     * Maps the separator name to a code only while the stored choice is -1: "Comma" gives 0,
     * "Period" gives 2, "New Line" gives 3, and any other text gives 0. The result is cached. For
     * example, with separator "Period" the first call stores and returns 2. A later
     * setSeparator("Comma") still returns 2 unless setSeparatorChoice(-1) is called first.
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

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public JCheckBox[] getRatings() {
        return ratings;
    }

    public void setRatings(JCheckBox[] ratings) {
        this.ratings = ratings;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getDamageStatusRedVector() {
        return damageStatusRedVector;
    }

    public void setDamageStatusRedVector(Vector damageStatusRedVector) {
        this.damageStatusRedVector = damageStatusRedVector;
    }

    public Vector getDamageStatusBlackVector() {
        return damageStatusBlackVector;
    }

    public void setDamageStatusBlackVector(Vector damageStatusBlackVector) {
        this.damageStatusBlackVector = damageStatusBlackVector;
    }

    public Vector getDamageStatusVector() {
        return damageStatusVector;
    }

    public void setDamageStatusVector(Vector damageStatusVector) {
        this.damageStatusVector = damageStatusVector;
    }

    public DamagePanelInfo() {
    }

    /**
     * Stores separatorChoice directly. If -1 is passed, the getter later derives it from
     * separator, which this constructor leaves at its default "Comma". showRatings keeps its
     * default of true.
     */
    public DamagePanelInfo(Vector damageStatusRedVector, Vector damageStatusBlackVector, Vector damageStatusVector, String name, JCheckBox[] ratings, int separatorChoice, String description, int id) {
        setDamageStatusRedVector(damageStatusRedVector);
        setDamageStatusBlackVector(damageStatusBlackVector);
        setDamageStatusVector(damageStatusVector);
        setName(name);
        setRatings(ratings);
        setSeparatorChoice(separatorChoice);
        setDescription(description);
        setId(id);
    }
}
