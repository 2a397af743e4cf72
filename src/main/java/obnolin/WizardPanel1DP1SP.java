package obnolin;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard page for an item with 1 comment (damage) panel and 1 material (selection) panel: the names of the item and of its panels.
 * Also shows the names of such an item to change them (Update).
 */
public class WizardPanel1DP1SP extends WizardPanel {

    JTextField tabNameField = new JTextField(20);
    JTextField damageField1 = new JTextField(20);
    JTextField selectionField1 = new JTextField(20);

    public WizardPanel1DP1SP() {
        setPageName("1 Damage Panel & 1 Selection Panel");
        damagePanel2 = null;
        selectionPanel2 = null;
        JPanel form = WizardPanel1.newForm();
        WizardPanel1.addField(form, "Tab_Name", tabNameField, tabNameFocusListener);
        WizardPanel1.addField(form, "Damage_Panel_Name", damageField1, damageField1FocusListener);
        WizardPanel1.addField(form, "Selection_Panel_Name", selectionField1, selectionField1FocusListener);
        add(form, BorderLayout.NORTH);
        setButtonStatus(true, true, false, true);
    }

    /**
     * Shows the names of an existing item.
     */
    void fill(DamageSelectionPanel item) {
        tabNameField.setText(tabName = item.getPanelName());
        damageField1.setText(damagePanel1 = item.getDamageNames()[0]);
        selectionField1.setText(selectionPanel1 = item.getSelectionNames()[0]);
    }
}
