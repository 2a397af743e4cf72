/*
 * Request of queryStatus, wrapping one KeyPair that is set through setConfig.
 */
package org.brivanix.client;

public class ConfigHolder {

	protected KeyPair config;

	public void setConfig(KeyPair config) {
		this.config = config;
	}
}
