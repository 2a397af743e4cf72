/*
 * Forwards each action event to the owning ContactPanel's handleActionC, so the handling code
 * stays in that panel.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabActionListenerC implements ActionListener {
   TabActionListenerC(ContactPanel contactPanel) {
      this.owner = contactPanel;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.handleActionC(event);
   }

   final ContactPanel owner;
}
