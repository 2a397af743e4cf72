/*
 * Holds four untyped JAXBElement slots, first through fourth, each replaced independently by its
 * setter. No getters exist, and unset slots stay null.
 */
package org.brivanix.client;

import javax.xml.bind.JAXBElement;

public class ElementQuad {

	protected JAXBElement first;
	protected JAXBElement second;
	protected JAXBElement third;
	protected JAXBElement fourth;

	public void setFirst(JAXBElement first) {
		this.first = first;
	}

	public void setSecond(JAXBElement second) {
		this.second = second;
	}

	public void setThird(JAXBElement third) {
		this.third = third;
	}

	public void setFourth(JAXBElement fourth) {
		this.fourth = fourth;
	}
}
