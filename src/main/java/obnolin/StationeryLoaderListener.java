/*
 * Forwards each action event unchanged to the owning main frame's showStationeryLoader method and
 * holds only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StationeryLoaderListener implements ActionListener {

    final MainFrame owner;

    StationeryLoaderListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showStationeryLoader( event );

    }

}
