/*
 * Passes each action event straight to the owning main frame's doNothingThird method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoNothingThirdListener implements ActionListener {

    final MainFrame owner;

    DoNothingThirdListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.doNothingThird( event );

    }

}
