/*
 * Bundles a name, a code and an int count with three nested structures: a LargeElementSet, an
 * ElementCollections and a QueryContainer. PayloadHolder wraps it as the request to fetchRecord.
 * References left unset stay null, while count defaults to zero.
 */
package org.brivanix.client;

public class RequestPayload {

	protected String name;
	protected String code;
	protected int count;
	protected LargeElementSet elements;
	protected ElementCollections lists;
	protected QueryContainer options;

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setElements(LargeElementSet elements) {
		this.elements = elements;
	}

	public void setLists(ElementCollections lists) {
		this.lists = lists;
	}

	public void setOptions(QueryContainer options) {
		this.options = options;
	}
}
