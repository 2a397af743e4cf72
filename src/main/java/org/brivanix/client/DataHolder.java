/*
 * Response of listData, giving read access to one NamedListItem.
 */
package org.brivanix.client;

public class DataHolder {

	protected NamedListItem data;

	public NamedListItem getData() {
		return data;
	}
}
