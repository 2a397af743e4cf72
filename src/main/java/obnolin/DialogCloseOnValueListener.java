/*
 * Hides a dialog once the option pane inside it records a chosen value, so a pane placed in a
 * custom dialog closes when a button is pressed.
 */
package obnolin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class DialogCloseOnValueListener implements PropertyChangeListener {

    final MainFrame owner;
    final JDialog dialog;
    final JOptionPane pane;

    DialogCloseOnValueListener( MainFrame frame,
                                JDialog targetDialog,
                                JOptionPane optionPane ) {

        owner = frame;
        dialog = targetDialog;
        pane = optionPane;

    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {

        String prop = e.getPropertyName();

        // All three checks must hold: the dialog is still showing, the event comes from this pane,
        // and the changed property is the value; any other property change leaves the dialog open.
        if ( dialog.isVisible()
                && (e.getSource() == pane )
                && (prop.equals(JOptionPane.VALUE_PROPERTY) ) ) {

            //If you were going to check something
            //before closing the window, you'd do
            //it here.
            dialog.setVisible(false);

        }

    }

}
