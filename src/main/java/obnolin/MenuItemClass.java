/*
 * A plain holder for one section's menu entry: the text it shows and its card number, both set
 * through setters after construction.
 */
package obnolin;

public class MenuItemClass {

	String menuItemName;
	int cardLayoutNumber;

	public MenuItemClass() {
	}

	public String getMenuItemName() {
		return menuItemName;
	}

	public void setMenuItemName(String menuItemName) {
		this.menuItemName = menuItemName;
	}

	public int getCardLayoutNumber() {
		return cardLayoutNumber;
	}

	public void setCardLayoutNumber(int cardLayoutNumber) {
		this.cardLayoutNumber = cardLayoutNumber;
	}
}
