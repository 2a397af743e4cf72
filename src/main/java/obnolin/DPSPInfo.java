/*
 * Holds an id, a name and a flag marking the item as a damage panel (true) or not, and renders it
 * through toString. When the static printPanelType flag is set, the name gets a "DP: " or "SP: "
 * prefix. Otherwise only the name is shown. Equality and hashing use only id and name.
 */
package obnolin;

public class DPSPInfo {

    int id;
    String name;
    boolean isDamagePanel = true;
    /**
     * Shared by every instance and false by default. No setter is declared here, so the prefixed
     * form of toString appears only if other code assigns the field.
     */
    static boolean printPanelType = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsDamagePanel() {
        return isDamagePanel;
    }

    public void setIsDamagePanel(boolean isDamagePanel) {
        this.isDamagePanel = isDamagePanel;
    }

    public static boolean getPrintPanelType() {
        return printPanelType;
    }

    @Override
    public String toString() {
        if (getPrintPanelType()) {
            if (isDamagePanel)return "DP: " + getName();
            else return "SP: " + getName();
        }
        else return getName();
    }

    public DPSPInfo() {
    }

    public DPSPInfo(String name, int id) {
        setName(name);
        setId(id);
        setIsDamagePanel(true);
    }

    public DPSPInfo(String name, int id, boolean isDamagePanel) {
        setName(name);
        setId(id);
        setIsDamagePanel(isDamagePanel);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Multiplies by 79 at each step to mix id and name. A null name adds 0. The hash uses the
        // same two fields as equals, so equal items hash alike.
        hash = 79 * hash + this.id;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {

        //Ensure Comparing Apples to Apples.
        //Null Check
        if (obj == null) {
            return false;
        }

        //Self Check
        if (this == obj) {
            return true;
        }

        //Class Check
        if (!(obj instanceof DPSPInfo)) {
            return false;
        }

        DPSPInfo compare = (DPSPInfo) obj;

        // Property Checks.
        if (!compare.getName().equals(getName()) || compare.getId() != getId()) {
            return false;
        }
        Localizer.debugLog("2 DPSPInfo items equal");
        return true;
    }
}
