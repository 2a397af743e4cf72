/*
 * Forwards each action event unchanged to the owning main frame's selectCzech method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectCzechListener implements ActionListener {

    final MainFrame owner;

    SelectCzechListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.selectCzech( event );

    }

}
