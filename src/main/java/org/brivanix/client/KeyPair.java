/*
 * Holds a key, a value and an int count. ConfigHolder, OptionsHolder and SettingsHolder each wrap
 * one; count reads zero until it is set.
 */
package org.brivanix.client;

public class KeyPair {

	protected String key;
	protected String value;
	protected int count;

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
