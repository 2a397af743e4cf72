/*
 * Request of readInfo, wrapping one StatusInfo that is set through setInfo.
 */
package org.brivanix.client;

public class InfoHolder {

	protected StatusInfo info;

	public void setInfo(StatusInfo info) {
		this.info = info;
	}
}
