/*
 * Mouse listener that reacts only to clicks, passing each one to
 * RatingSettingsPanel.pickRatingColor; the MouseAdapter defaults ignore presses, releases and
 * moves.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickForwarder extends MouseAdapter{
    
    final RatingSettingsPanel ratingSettings;
    
    MouseClickForwarder(RatingSettingsPanel ratingSettings) {
        this.ratingSettings = ratingSettings;
    }
    
    @Override
    public void mouseClicked(MouseEvent evt){
        ratingSettings.pickRatingColor(evt);
    }
}
