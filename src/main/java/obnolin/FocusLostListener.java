/*
 * Forwards each focus-lost event, with its owner, to the static ClientFields.handleFocusLost.
 */
package obnolin;

class FocusLostListener extends java.awt.event.FocusAdapter {
	final ClientFields owner;

	FocusLostListener(ClientFields owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(java.awt.event.FocusEvent evt) {
		ClientFields.handleFocusLost(owner, evt);
	}
}
