package obnolin;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard page for an item with 2 comment (damage) panels: the names of the item and of its panels.
 * Also shows the names of such an item to change them (Update).
 */
public class WizardPanel2DP extends WizardPanel {

    JTextField tabNameField = new JTextField(20);
    JTextField damageField1 = new JTextField(20);
    JTextField damageField2 = new JTextField(20);

    public WizardPanel2DP() {
        setPageName("2 Damage Panels");
        selectionPanel1 = null;
        selectionPanel2 = null;
        JPanel form = WizardPanel1.newForm();
        WizardPanel1.addField(form, "Tab_Name", tabNameField, tabNameFocusListener);
        WizardPanel1.addField(form, "Damage_Panel_Name", damageField1, damageField1FocusListener);
        WizardPanel1.addField(form, "Damage_Panel_Name_2", damageField2, damageField2FocusListener);
        add(form, BorderLayout.NORTH);
        setButtonStatus(true, true, false, true);
    }

    /**
     * Shows the names of an existing item.
     */
    void fill(DamageSelectionPanel item) {
        tabNameField.setText(tabName = item.getPanelName());
        damageField1.setText(damagePanel1 = item.getDamageNames()[0]);
        damageField2.setText(damagePanel2 = item.getDamageNames()[1]);
    }
}
