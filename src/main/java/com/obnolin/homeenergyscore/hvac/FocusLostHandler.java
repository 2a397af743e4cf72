package com.obnolin.homeenergyscore.hvac;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus lost events to the owning {@link WindowPanel}.
 *
 * @see FocusEvent
 */
class FocusLostHandler extends FocusAdapter
{
	final WindowPanel owner;
	FocusLostHandler(WindowPanel w)
	{
		this.owner = w;
	}
  public void focusLost(FocusEvent e) {
    // Passes every focus loss straight to the owner's SHGC handler.
    owner.onShgcFocusLost(e);
  }
}
