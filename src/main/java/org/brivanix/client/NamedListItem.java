package org.brivanix.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the DataHolder and ItemHolder responses; name and code have no setters.
 */
public class NamedListItem {

	protected String name;
	protected String code;
	protected List items;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Gets the value of the items property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the items property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getItems().add(newItem);
	 * </pre>
	 */
	public List getItems() {
		// Creates an empty list on first access, so getItems never returns null.
		if (items == null) {
			items = new ArrayList();
		}
		return this.items;
	}
}
