/*
 * Request of listData, wrapping one KeyPair that is set through setSettings.
 */
package org.brivanix.client;

public class SettingsHolder {

	protected KeyPair settings;

	public void setSettings(KeyPair settings) {
		this.settings = settings;
	}
}
