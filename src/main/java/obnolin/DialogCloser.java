/*
 * Hides a modal JDialog once the JOptionPane it hosts records a choice, which returns control to
 * whoever called setVisible(true) on the dialog.
 */
package obnolin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Hides the dialog once its option pane has been given a value.
 */
class DialogCloser implements PropertyChangeListener{
    final JDialog dialog;
    final JOptionPane pane;
    final LicenseDialog owner;
    DialogCloser(LicenseDialog owner,JDialog dialog,JOptionPane pane){
        this.owner=owner;
        this.dialog=dialog;
        this.pane=pane;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();

        // Only value changes from this pane on a still-visible dialog count.
        if (dialog.isVisible()
         && (e.getSource() == pane)
         && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
            dialog.setVisible(false);
            }
        }
}
