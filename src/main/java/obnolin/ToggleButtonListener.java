/*
 * Forwards each action event unchanged to the owning main frame's onToggleButton method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleButtonListener implements ActionListener {

    final MainFrame owner;

    ToggleButtonListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.onToggleButton( event );

    }

}
