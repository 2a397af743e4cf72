/*
 * Forwards each action event to the owning main frame's setFontSize90 method; it keeps no state
 * beyond that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize90Listener implements ActionListener {

    final MainFrame owner;

    FontSize90Listener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.setFontSize90( event );

    }

}
