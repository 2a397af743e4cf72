/*
 * Relays each action event to the owning StationeryPanel's clearOtherPath, which handles it with
 * that panel's state.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondForwardingActionListener implements ActionListener {

    final StationeryPanel owner;

    SecondForwardingActionListener(StationeryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.clearOtherPath(event);
    }
}
