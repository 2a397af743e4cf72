package org.brivanix.client;

import java.util.ArrayList;
import java.util.List;

public class ItemList {

	protected List entries;

	/**
	 * Gets the value of the entries property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the entries property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEntries().add(newItem);
	 * </pre>
	 */
	public List getEntries() {
		// Never returns null: the list is created empty on first access and the same instance is
		// reused after.
		if (entries == null) {
			entries = new ArrayList();
		}
		return this.entries;
	}
}
