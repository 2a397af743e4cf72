/*
 * Forwards every action event to ClientFields.handleAction together with the owner given at
 * construction.
 */
package obnolin;

class ActionHandler implements java.awt.event.ActionListener {
	final ClientFields owner;

	ActionHandler(ClientFields owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		ClientFields.handleAction(owner, evt);
	}
}
