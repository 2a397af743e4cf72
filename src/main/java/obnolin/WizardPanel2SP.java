package obnolin;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard page for an item with 2 material (selection) panels: the names of the item and of its panels.
 * Also shows the names of such an item to change them (Update).
 */
public class WizardPanel2SP extends WizardPanel {

    JTextField tabNameField = new JTextField(20);
    JTextField selectionField1 = new JTextField(20);
    JTextField selectionField2 = new JTextField(20);

    public WizardPanel2SP() {
        setPageName("2 Selection Panels");
        damagePanel1 = null;
        damagePanel2 = null;
        JPanel form = WizardPanel1.newForm();
        WizardPanel1.addField(form, "Tab_Name", tabNameField, tabNameFocusListener);
        WizardPanel1.addField(form, "Selection_Panel_Name", selectionField1, selectionField1FocusListener);
        WizardPanel1.addField(form, "Selection_Panel_Name_2", selectionField2, selectionField2FocusListener);
        add(form, BorderLayout.NORTH);
        setButtonStatus(true, true, false, true);
    }

    /**
     * Shows the names of an existing item.
     */
    void fill(DamageSelectionPanel item) {
        tabNameField.setText(tabName = item.getPanelName());
        selectionField1.setText(selectionPanel1 = item.getSelectionNames()[0]);
        selectionField2.setText(selectionPanel2 = item.getSelectionNames()[1]);
    }
}
