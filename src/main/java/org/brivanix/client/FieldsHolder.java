/*
 * Request of loadMetrics, wrapping one RecordFields that is set through setFields.
 */
package org.brivanix.client;

public class FieldsHolder {

	protected RecordFields fields;

	public void setFields(RecordFields fields) {
		this.fields = fields;
	}
}
