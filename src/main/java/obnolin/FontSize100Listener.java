/*
 * Forwards each action event to the owning main frame's setFontSize100 method; it keeps no state
 * beyond that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize100Listener implements ActionListener {

    final MainFrame owner;

    FontSize100Listener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.setFontSize100( event );

    }

}
