/*
 * Relays each item selection change from the spacing combo box to the owning rating settings
 * panel's onSpacingChanged handler.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RatingSpacingListener implements ItemListener {

    final RatingSettingsPanel owner;

    RatingSpacingListener(RatingSettingsPanel x) {
        owner = x;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        owner.onSpacingChanged(event);
    }

}
