package obnolin;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Reads the menu bar into MenuClass objects for saving the template.
 */
public class MenuListStore {

	/**
	 * The template's section menus as they stand in the menu bar: after the 4 fixed menus, up to the Photos menu
	 */
	public static ArrayList getMenus() {
		ArrayList menus = new ArrayList();
		for (int k = 4; k < MainFrame.menuBar.getMenuCount(); k++) {
			JMenu menu = MainFrame.menuBar.getMenu(k);
			if ("Photos".equals(menu.getName())) {
				break;
			}
			MenuClass menuClass = new MenuClass();
			menuClass.setName(menu.getText());
			for (int i = 0; i < menu.getItemCount(); i++) {
				JMenuItem item = menu.getItem(i);
				MenuItemClass menuItem = new MenuItemClass();
				menuItem.setMenuItemName(item.getText());
				// A menu item name that is not a whole number throws here and ends the save.
				menuItem.setCardLayoutNumber(Integer.parseInt(item.getName()));
				menuClass.getMenuItems().add(menuItem);
			}
			// The list is raw, and every element is a MenuClass.
			menus.add(menuClass);
			Localizer.debugLog("Saving menu: " + menu.getText());
		}
		return menus;
	}
}
