/*
 * Holds a menu item's display name, type, numeric id and listeners, and builds Swing menu items or
 * menus from them; toString returns the name so a list can show the entry directly.
 */
package obnolin;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

/**
 * Just a simple class for representing a menu item in the list
 * of menu items
 */
public class MenuEntry {
    public String name;
    public String type;
    public Integer id;
    public JTabbedPane tabbedPane;
    ActionListener[] listeners;

    public MenuEntry(String name, String type, Integer id, ActionListener[] listeners) {
        this.name = name;
        this.type = type;
        this.id = id;
        // Copies the array so later changes to the caller's array do not alter which listeners get
        // attached.
        this.listeners = listeners == null ? null : (ActionListener[]) listeners.clone();
        tabbedPane = new JTabbedPane();
        
     }

    public JMenuItem createMenuItem() {

        Localizer.debugLog("Creating JMenuItem: Type: " + type + " Name: " + name);
        JMenuItem newMenuItem = new JMenuItem(name);
        // The id string becomes the component name, letting a shared listener tell items apart via
        // getName.
        newMenuItem.setName(id.toString());
        if (listeners != null) {
            for(int i = 0; i < listeners.length; i++) {
                newMenuItem.addActionListener(listeners[i]);
            }
        }
        return newMenuItem;

    }
    
    /**
     * Unlike createMenuItem, this attaches no listeners and does not use id.
     */
    public JMenu createMenu() {
        
        Localizer.debugLog("GetJMenu: Type: " + type + " Name: " + name);
        JMenu m = new JMenu(name);
        return m;
        
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
}
