/*
 * Reports a popup menu about to appear to ClientFields.handlePopupVisible with its owner; hiding
 * and cancelling are ignored.
 */
package obnolin;

class PopupMenuVisibilityListener implements javax.swing.event.PopupMenuListener {
	final ClientFields owner;

	PopupMenuVisibilityListener(ClientFields owner) {
		this.owner = owner;
	}

	@Override
	public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
		ClientFields.handlePopupVisible(owner, evt);
	}

	/**
	 * No action is taken when the popup hides.
	 */
	@Override
	public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {}

	@Override
	public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {}
}
