/*
 * Routes menu or toolbar transfer commands to the list or text field that last held permanent
 * focus. The constructor subscribes to the focus manager, propertyChange remembers each new JList
 * or JTextField owner, and actionPerformed looks up the event's command in that component's
 * ActionMap and runs it.
 */
package obnolin;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

/**
* This class forwards transfer action events to the text field or list
  that currently owns the focus.
*/
public class TransferActionListener implements ActionListener, PropertyChangeListener {
    
    /**
     * Stays null until a list or text field gains focus; later focus on other component types
     * leaves it unchanged.
     */
    private JComponent focusedComponent = null; 
  
    public TransferActionListener() { 
        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        manager.addPropertyChangeListener("permanentFocusOwner", this); 
    }     
    
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        
        Object o = e.getNewValue(); 
        if (o != null) {
            Localizer.debugLog("Property Class:" + o.getClass().toString());
        }
        if (o instanceof JList || o instanceof JTextField) { 
            focusedComponent = (JComponent)o;
        } 
    }
  
    @Override
    public void actionPerformed(ActionEvent e) { 
        if (focusedComponent == null) {
           return;
        }
        String action = e.getActionCommand();
        Localizer.debugLog("TransferActionListener action performed, action is: " + action);
        // For example, a command of "paste" runs whatever action the focused component maps under
        // "paste"; an unknown command does nothing.
        Action a = focusedComponent.getActionMap().get(action);
        
        if (a != null ) {
           Localizer.debugLog("Action is not null");
           a.actionPerformed(new ActionEvent(focusedComponent, ActionEvent.ACTION_PERFORMED, null));
        }
    } 
}
