package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Listener that removes the last added section from the owning {@link FloorAreaPanel}.
*
* @see ActionListener
 */
class RemoveLastRowListener implements ActionListener {
  final FloorAreaPanel owner;

  RemoveLastRowListener(FloorAreaPanel f) {
    this.owner = f;
  }

  public void actionPerformed(ActionEvent evt) {
    // Delegates to the owner. Whether removal is allowed is decided there.
    owner.removeLastSection(evt);
  }
}
