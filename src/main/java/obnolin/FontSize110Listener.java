/*
 * Forwards each action event to the owning main frame's setFontSize110 method; it keeps no state
 * beyond that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSize110Listener implements ActionListener {

    final MainFrame owner;

    FontSize110Listener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.setFontSize110( event );

    }

}
