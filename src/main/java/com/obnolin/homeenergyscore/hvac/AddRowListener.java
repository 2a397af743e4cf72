package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Listener that adds a new section to the owning {@link FloorAreaPanel}.
 *
 * @see ActionListener
*/
class AddRowListener implements ActionListener {
	/**
	 * Each listener is bound to one panel for life; the reference never changes after
	 * construction.
	 */
	final FloorAreaPanel owner;
	AddRowListener(FloorAreaPanel f)
	{
		this.owner = f;
	}
  /**
   * Passes the owning panel to the static handler, since the handler takes the panel as an
   * argument.
   */
  public void actionPerformed(ActionEvent evt) {
    FloorAreaPanel.addSectionClicked(owner, evt);
  }			
}
