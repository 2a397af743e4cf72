/*
 * Stands in for app.isn.Footprint of the ISN (Inspection Support Network) client library, which no registry serves:
 * one new order (inspection) of the company, as IsnClient.getFootprints() reads it.
 */
package app.isn;

import java.util.Date;

public class Footprint {

	private String orderId;
	private String oid;
	private Date date;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zip;
	private String client;
	private String buyersAgent;

	Footprint(String orderId, String oid, Date date, String address1, String address2, String city, String state, String zip,
			String client, String buyersAgent) {
		this.orderId = orderId;
		this.oid = oid;
		this.date = date;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.state = state;
		this.zip = zip;
		this.client = client;
		this.buyersAgent = buyersAgent;
	}

	// The id of the order, which the uploads to ISN name
	public String getOrderId() {
		return orderId;
	}

	// The order number shown to the inspector
	public String getOid() {
		return oid;
	}

	// Date and time of the inspection
	public Date getDate() {
		return date;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	// The ISN id of the client
	public String getClient() {
		return client;
	}

	// The ISN id of the buyer's agent, "" when there is none
	public String getBuyersAgent() {
		return buyersAgent;
	}
}
