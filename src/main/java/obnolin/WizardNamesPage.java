package obnolin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard page for an item with 1 or 2 comment (damage) panels and/or 1 or 2 material (selection) panels:
 * the names of the item and of its panels. Also shows the names of such an item to change them (Update).
 * The names of panels the item does not have stay null.
 */
class WizardNamesPage extends WizardPanel {

    /**
     * 0 means the item has none of these panels. Only up to two fields are shown, however large
     * the value.
     */
    final int damages;
    final int selections;
    JTextField tabNameField = new JTextField(20);
    JTextField damageField1 = new JTextField(20);
    JTextField damageField2 = new JTextField(20);
    JTextField selectionField1 = new JTextField(20);
    JTextField selectionField2 = new JTextField(20);

    WizardNamesPage(String pageName, int damages, int selections) {
        this.damages = damages;
        this.selections = selections;
        setPageName(pageName);
        // Two columns, a label then its field. Rows are added as needed.
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        addField(form, "Tab_Name", tabNameField, tabNameFocusListener);
        if (damages > 0) {
            addField(form, "Damage_Panel_Name", damageField1, damageField1FocusListener);
        } else {
            // A panel the item lacks gets a null name, not one left over from earlier.
            damagePanel1 = null;
        }
        if (damages > 1) {
            addField(form, "Damage_Panel_Name_2", damageField2, damageField2FocusListener);
        } else {
            damagePanel2 = null;
        }
        if (selections > 0) {
            addField(form, "Selection_Panel_Name", selectionField1, selectionField1FocusListener);
        } else {
            selectionPanel1 = null;
        }
        if (selections > 1) {
            addField(form, "Selection_Panel_Name_2", selectionField2, selectionField2FocusListener);
        } else {
            selectionPanel2 = null;
        }
        add(form, BorderLayout.NORTH);
        setButtonStatus(true, true, false, true);
    }

    /**
     * Adds a named field to the page; the page takes the text when the field is left.
     */
    static void addField(JPanel form, String key, JTextField field, FocusListener listener) {
        form.add(new JLabel(Localizer.translate(key, Localizer.STYLE_PLAIN)));
        form.add(field);
        // The page takes the text only when the field loses focus.
        field.addFocusListener(listener);
    }

    /**
     * Shows the names of an existing item.
     */
    void fill(DamageSelectionPanel item) {
        // Sets the page's stored name as well as the field, since setText alone does not fire the
        // focus listener.
        tabNameField.setText(tabName = item.getPanelName());
        if (damages > 0) {
            // getDamageNames must hold at least as many entries as damages, or this throws
            // ArrayIndexOutOfBoundsException.
            damageField1.setText(damagePanel1 = item.getDamageNames()[0]);
        }
        if (damages > 1) {
            damageField2.setText(damagePanel2 = item.getDamageNames()[1]);
        }
        if (selections > 0) {
            // getSelectionNames must hold at least as many entries as selections, or this throws.
            selectionField1.setText(selectionPanel1 = item.getSelectionNames()[0]);
        }
        if (selections > 1) {
            selectionField2.setText(selectionPanel2 = item.getSelectionNames()[1]);
        }
    }
}
