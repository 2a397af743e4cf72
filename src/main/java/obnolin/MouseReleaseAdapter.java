/*
 * Forwards each mouse-release event, with its owner, to ClientFields.handleMouseRelease; other
 * mouse events are ignored.
 */
package obnolin;

class MouseReleaseAdapter extends java.awt.event.MouseAdapter {
	final ClientFields owner;

	MouseReleaseAdapter(ClientFields owner) {
		this.owner = owner;
	}

	@Override
	public void mouseReleased(java.awt.event.MouseEvent evt) {
		ClientFields.handleMouseRelease(owner, evt);
	}
}
