package obnolin;

import java.util.ArrayList;

import javax.swing.JMenuItem;

/**
 * One template menu as saved: its title and its sections, in menu order.
 */
public class MenuClass {

	String name;
	ArrayList<MenuItemClass> menuItems = new ArrayList<MenuItemClass>();

	public MenuClass() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<MenuItemClass> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(ArrayList<MenuItemClass> menuItems) {
		this.menuItems = menuItems;
	}

	/**
	 * A menu item for the section: its text is the section name, its name the card of the section
	 */
	public JMenuItem getMenuItemAt(int index) {
		// The index must be within menuItems. The card number goes into the name as decimal text,
		// so it can be parsed back with Integer.valueOf.
		MenuItemClass item = menuItems.get(index);
		JMenuItem menuItem = new JMenuItem(item.getMenuItemName());
		menuItem.setName(Integer.toString(item.getCardLayoutNumber()));
		return menuItem;
	}
}
