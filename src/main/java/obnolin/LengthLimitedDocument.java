/*
 * Text document that caps its length at maxLength by trimming each insert to the room left.
 */
package obnolin;

public class LengthLimitedDocument extends javax.swing.text.PlainDocument {
	private int maxLength;
	final ClientFields owner;

	public LengthLimitedDocument(ClientFields owner, int maxLength) {
		this.owner = owner;
		this.maxLength = maxLength;
	}

	// text beyond maxLength is not taken
	@Override
	public void insertString(int offset, String text, javax.swing.text.AttributeSet attributes) throws javax.swing.text.BadLocationException {
		if (text != null && getLength() + text.length() > maxLength) {
			// E.g. with limit 10 and length 8, inserting "abcd" keeps "ab"; at or over the limit,
			// Math.max makes the kept text empty.
			text = text.substring(0, Math.max(0, maxLength - getLength()));
		}
		super.insertString(offset, text, attributes);
	}
}
