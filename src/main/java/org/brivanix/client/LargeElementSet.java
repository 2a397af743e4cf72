/*
 * Carries fourteen untyped JAXBElement slots, first through fourteenth, and RequestPayload holds
 * one as its elements. Each setter stores its argument without any check, so passing null clears
 * that slot. No getters are declared, so the values can be read only through the protected fields,
 * from this package or a subclass.
 */
package org.brivanix.client;

import javax.xml.bind.JAXBElement;

public class LargeElementSet {

	protected JAXBElement first;
	protected JAXBElement second;
	protected JAXBElement third;
	protected JAXBElement fourth;
	protected JAXBElement fifth;
	protected JAXBElement sixth;
	protected JAXBElement seventh;
	protected JAXBElement eighth;
	protected JAXBElement ninth;
	protected JAXBElement tenth;
	protected JAXBElement eleventh;
	protected JAXBElement twelfth;
	protected JAXBElement thirteenth;
	protected JAXBElement fourteenth;

	/**
	 * No setter touches any other slot, so the setters may be called in any order, or not at all.
	 */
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

	public void setSeventh(JAXBElement seventh) {
		this.seventh = seventh;
	}

	public void setEighth(JAXBElement eighth) {
		this.eighth = eighth;
	}

	public void setNinth(JAXBElement ninth) {
		this.ninth = ninth;
	}

	public void setTenth(JAXBElement tenth) {
		this.tenth = tenth;
	}

	public void setEleventh(JAXBElement eleventh) {
		this.eleventh = eleventh;
	}

	public void setTwelfth(JAXBElement twelfth) {
		this.twelfth = twelfth;
	}

	public void setThirteenth(JAXBElement thirteenth) {
		this.thirteenth = thirteenth;
	}

	public void setFourteenth(JAXBElement fourteenth) {
		this.fourteenth = fourteenth;
	}
}
