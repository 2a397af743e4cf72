/*
 * Carries seven string fields, from name to note, each set on its own; FieldsHolder wraps it as
 * the loadMetrics request. Every setter stores its argument exactly as given. Any field that is
 * never set stays null.
 */
package org.brivanix.client;

public class RecordFields {

	protected String name;
	protected String code;
	protected String label;
	protected String description;
	protected String type;
	protected String value;
	protected String note;

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
