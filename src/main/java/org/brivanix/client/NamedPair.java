/*
 * Exposes name and code strings through getters; PairHolder returns one from fetchRecord.
 */
package org.brivanix.client;

public class NamedPair {

	protected String name;
	protected String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
