/*
 * Passes each focus-lost event to the owner's onFocusLost; focus-gained events are ignored.
 */
package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostAdapter extends FocusAdapter {
	final ClientFields owner;

	FocusLostAdapter(ClientFields owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent evt) {
		owner.onFocusLost(evt);
	}
}
