package org.brivanix.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A live item list plus an ElementSextet and a BundleHolder; used as the options of
 * RequestPayload.
 */
public class QueryContainer {

	protected List items;
	protected ElementSextet meta;
	protected BundleHolder holder;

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
		// Lazy creation: getItems never returns null and returns the same list on every later
		// call.
		if (items == null) {
			items = new ArrayList();
		}
		return this.items;
	}

	public void setMeta(ElementSextet meta) {
		this.meta = meta;
	}

	public void setHolder(BundleHolder holder) {
		this.holder = holder;
	}
}
