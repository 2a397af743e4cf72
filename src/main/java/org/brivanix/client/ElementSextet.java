/*
 * Holds six untyped JAXBElement slots, first through sixth, each replaced independently by its own
 * setter. QueryContainer stores one as its meta. No getters are declared, so the values can be
 * read only through the protected fields, from this package or a subclass.
 */
package org.brivanix.client;

import javax.xml.bind.JAXBElement;

public class ElementSextet {

	protected JAXBElement first;
	protected JAXBElement second;
	protected JAXBElement third;
	protected JAXBElement fourth;
	protected JAXBElement fifth;
	protected JAXBElement sixth;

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

	public void setFifth(JAXBElement fifth) {
		this.fifth = fifth;
	}

	public void setSixth(JAXBElement sixth) {
		this.sixth = sixth;
	}
}
