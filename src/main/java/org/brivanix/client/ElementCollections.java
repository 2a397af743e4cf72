package org.brivanix.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Two single JAXBElement slots and three lists; the lists have no setters and are filled through
 * their getters.
 */
public class ElementCollections {

	protected JAXBElement first;
	protected JAXBElement second;
	/**
	 * Raw List types, so element types are not checked at compile time.
	 */
	protected List firsts;
	protected List seconds;
	protected List thirds;

	public void setFirst(JAXBElement first) {
		this.first = first;
	}

	public void setSecond(JAXBElement second) {
		this.second = second;
	}

	/**
	 * Gets the value of the firsts property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the firsts property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFirsts().add(newItem);
	 * </pre>
	 */
	public List getFirsts() {
		// Lazy creation means the getter never returns null; the first call allocates an empty
		// list.
		if (firsts == null) {
			firsts = new ArrayList();
		}
		return this.firsts;
	}

	/**
	 * Gets the value of the seconds property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the seconds property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSeconds().add(newItem);
	 * </pre>
	 */
	public List getSeconds() {
		// Same lazy rule as getFirsts: a fresh empty list on first access, the same instance
		// afterwards.
		if (seconds == null) {
			seconds = new ArrayList();
		}
		return this.seconds;
	}

	/**
	 * Gets the value of the thirds property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the thirds property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getThirds().add(newItem);
	 * </pre>
	 */
	public List getThirds() {
		if (thirds == null) {
			thirds = new ArrayList();
		}
		return this.thirds;
	}
}
