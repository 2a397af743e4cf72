/*
 * Holds a name, a code and two counts for InfoHolder. count is a primitive that defaults to zero,
 * while total is an Integer that can stay null.
 */
package org.brivanix.client;

public class StatusInfo {

	protected String name;
	protected String code;
	protected int count;
	protected Integer total;

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
