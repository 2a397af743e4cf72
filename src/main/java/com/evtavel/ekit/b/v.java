/*
 * Listener that hides its u dialog when that dialog's own option pane reports a chosen value or
 * input value.
 */
package com.evtavel.ekit.b;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

class v implements PropertyChangeListener {

    final u a;

    v(u adialog) {
        a = adialog;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String prop = event.getPropertyName();
        // The visibility and source checks ignore events that arrive after hiding or that come
        // from other panes.
        if (a.isVisible()
         && (event.getSource() == a.a)
         && (prop.equals(JOptionPane.VALUE_PROPERTY) || prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
                a.setVisible(false);
        }
    }
}
