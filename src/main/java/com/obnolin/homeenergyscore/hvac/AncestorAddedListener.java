package com.obnolin.homeenergyscore.hvac;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
* Listener that lets the owning {@link FloorAreaPanel} restore its saved sections
 when it is added to the screen.
 *
 * @see AncestorListener
*/
class AncestorAddedListener implements AncestorListener {
	/**
	 * The panel whose saved sections are restored. Only ancestorAdded uses it.
	 */
	final FloorAreaPanel owner;
	AncestorAddedListener(FloorAreaPanel owner) {
		this.owner = owner;
	}
	public void ancestorMoved(AncestorEvent event) {
	}
	/**
	 * Swing fires this whenever the panel or one of its ancestors is added to a shown hierarchy or
	 * made visible, so it can run more than once per panel.
	 */
	public void ancestorAdded(AncestorEvent event) {
		FloorAreaPanel.restoreSavedSections(this.owner, event);
	}
	public void ancestorRemoved(AncestorEvent event) {
	}
}
