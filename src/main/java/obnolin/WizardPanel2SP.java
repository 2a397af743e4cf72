package obnolin;

/**
 * Wizard page for an item with 2 material (selection) panels: the names of the item and of its panels.
 * Also shows the names of such an item to change them (Update).
 */
public class WizardPanel2SP extends WizardNamesPage {

    public WizardPanel2SP() {
        // This name must equal its entry in WizardPanel1.PAGES; the counts follow the name.
        super("2 Selection Panels", 0, 2);
    }
}
