package obnolin;

/**
 * Wizard page for an item with 2 comment (damage) panels: the names of the item and of its panels.
 * Also shows the names of such an item to change them (Update).
 */
public class WizardPanel2DP extends WizardNamesPage {

    public WizardPanel2DP() {
        // This name must equal its entry in WizardPanel1.PAGES; the counts follow the name.
        super("2 Damage Panels", 2, 0);
    }
}
