/*
 * Request of findItems, wrapping one KeyPair that is set through setOptions.
 */
package org.brivanix.client;

public class OptionsHolder {

	protected KeyPair options;

	public void setOptions(KeyPair options) {
		this.options = options;
	}
}
