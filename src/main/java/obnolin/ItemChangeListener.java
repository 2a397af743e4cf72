/*
 * Passes every item selection and deselection event straight to the contact panel's changeListener
 * method, without filtering either state change.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

    final ContactPanel panel;

    ItemChangeListener(final ContactPanel panel) {
        super();
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        panel.changeListener(itemevent);

    }
}
