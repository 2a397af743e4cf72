/*
 * Exposes a single int value through a getter; it has no setter and reads zero until populated.
 */
package org.brivanix.client;

public class CountValue {

	protected int value;

	public int getValue() {
		return value;
	}
}
