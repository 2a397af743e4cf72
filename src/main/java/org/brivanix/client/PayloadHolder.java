/*
 * Request of fetchRecord, wrapping one RequestPayload that is set through setPayload.
 */
package org.brivanix.client;

public class PayloadHolder {

	protected RequestPayload payload;

	public void setPayload(RequestPayload payload) {
		this.payload = payload;
	}
}
