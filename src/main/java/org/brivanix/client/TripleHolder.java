/*
 * Request of submitOrder, wrapping one TripleString that is set through setTriple.
 */
package org.brivanix.client;

public class TripleHolder {

	protected TripleString triple;

	public void setTriple(TripleString triple) {
		this.triple = triple;
	}
}
