/*
 * Exposes one string name through a getter and has no setter.
 */
package org.brivanix.client;

public class NameHolder {

	protected String name;

	public String getName() {
		return name;
	}
}
