/*
 * Relays each action event to the owning StationeryPanel's chooseOtherPath, which handles it with
 * that panel's own state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener2 implements ActionListener {

    final StationeryPanel owner;

    ForwardingActionListener2(StationeryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.chooseOtherPath(event);
    }
}
