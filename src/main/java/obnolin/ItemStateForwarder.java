/*
 * Item listener that passes every item state change on to RatingSettingsPanel.onMarkChanged of the
 * panel given at construction.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateForwarder implements ItemListener{
    
    final RatingSettingsPanel ratingSettings;

    ItemStateForwarder(RatingSettingsPanel ratingSettings) {
        this.ratingSettings = ratingSettings;
    }
    
    @Override
    public void itemStateChanged(ItemEvent evt) {
        ratingSettings.onMarkChanged(evt);
    }
    
}
