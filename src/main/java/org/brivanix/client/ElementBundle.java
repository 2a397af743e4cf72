/*
 * Holds five independent, untyped JAXBElement slots: header, body, fault, detail and extra. Each
 * setter replaces only its own slot. With no getters, the values can be read only through the
 * protected fields, from this package or a subclass.
 */
package org.brivanix.client;

import javax.xml.bind.JAXBElement;

public class ElementBundle {

	protected JAXBElement header;
	protected JAXBElement body;
	protected JAXBElement fault;
	protected JAXBElement detail;
	protected JAXBElement extra;

	public void setHeader(JAXBElement header) {
		this.header = header;
	}

	public void setBody(JAXBElement body) {
		this.body = body;
	}

	public void setFault(JAXBElement fault) {
		this.fault = fault;
	}

	public void setDetail(JAXBElement detail) {
		this.detail = detail;
	}

	public void setExtra(JAXBElement extra) {
		this.extra = extra;
	}
}
