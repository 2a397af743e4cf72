/*
 * Response of readInfo, giving read access to one NamedItems instance.
 */
package org.brivanix.client;

public class InfoWrapper {

	protected NamedItems info;

	public NamedItems getInfo() {
		return info;
	}
}
