package obnolin;

/**
 * Wizard page for an item with 1 comment (damage) panel and 1 material (selection) panel: the names of the item and of its panels.
 * Also shows the names of such an item to change them (Update).
 */
public class WizardPanel1DP1SP extends WizardNamesPage {

    public WizardPanel1DP1SP() {
        // This name must equal its entry in WizardPanel1.PAGES; the counts follow the name.
        super("1 Damage Panel & 1 Selection Panel", 1, 1);
    }
}
