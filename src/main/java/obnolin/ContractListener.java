/*
 * Forwards each action event unchanged to the owning main frame's showContract method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContractListener implements ActionListener {

    final MainFrame owner;

    ContractListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showContract( event );

    }

}
