/*
 * Response of loadMetrics, exposing the wrapped CountValue through a read-only getter.
 */
package org.brivanix.client;

public class CountHolder {

	protected CountValue count;

	public CountValue getCount() {
		return count;
	}
}
