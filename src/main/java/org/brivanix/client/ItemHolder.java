/*
 * Response of findItems, returning one NamedListItem through its getter.
 */
package org.brivanix.client;

public class ItemHolder {

	protected NamedListItem item;

	public NamedListItem getItem() {
		return item;
	}
}
