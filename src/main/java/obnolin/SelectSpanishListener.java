/*
 * Forwards each action event unchanged to the owning main frame's selectSpanish method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSpanishListener implements ActionListener {

    final MainFrame owner;

    SelectSpanishListener( MainFrame frame) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.selectSpanish( event );

    }

}
