package obnolin;

public class LengthLimitedDocument extends javax.swing.text.PlainDocument {
	private int maxLength;
	final ClientFields owner;

	public LengthLimitedDocument(ClientFields owner, int maxLength) {
		this.owner = owner;
		this.maxLength = maxLength;
	}
}
