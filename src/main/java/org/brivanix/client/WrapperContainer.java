/*
 * Holds a name, one untyped JAXBElement and a nested ElementGroup as detail. Each is stored only
 * through its own setter.
 */
package org.brivanix.client;

import javax.xml.bind.JAXBElement;

public class WrapperContainer {

	protected String name;
	protected JAXBElement first;
	protected ElementGroup detail;

	public void setName(String name) {
		this.name = name;
	}

	public void setFirst(JAXBElement first) {
		this.first = first;
	}

	public void setDetail(ElementGroup detail) {
		this.detail = detail;
	}
}
