/*
 * Holds name, code and label strings; TripleHolder wraps it as the submitOrder request.
 */
package org.brivanix.client;

public class TripleString {

	protected String name;
	protected String code;
	protected String label;

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
