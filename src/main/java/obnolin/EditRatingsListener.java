package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the event unchanged to the owning frame's ratings editor handler.
 */
class EditRatingsListener implements ActionListener {

    final MainFrame owner;

    EditRatingsListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.editRatings( event );

    }

}
