/*
 * Forwards each action event unchanged to the owning main frame's showHomeEnergyScore method and
 * holds only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeEnergyScoreListener implements ActionListener {

    final MainFrame owner;

    HomeEnergyScoreListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showHomeEnergyScore( event );

    }

}
