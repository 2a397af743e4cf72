/*
 * Response of queryStatus, exposing one StatusResult through its getter.
 */
package org.brivanix.client;

public class ResultHolder {

	protected StatusResult result;

	public StatusResult getResult() {
		return result;
	}
}
