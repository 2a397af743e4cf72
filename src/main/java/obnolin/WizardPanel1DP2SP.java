package obnolin;

/**
 * Wizard page for an item with 1 comment (damage) panel and 2 material (selection) panels: the names of the item and of its panels.
 * Also shows the names of such an item to change them (Update).
 */
public class WizardPanel1DP2SP extends WizardNamesPage {

    public WizardPanel1DP2SP() {
        // This name must equal its entry in WizardPanel1.PAGES; the counts follow the name.
        super("1 Damage Panel & 2 Selection Panels", 1, 2);
    }
}
