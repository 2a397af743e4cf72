/*
 * Forwards each action event unchanged to the owning main frame's openTemplate method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenTemplateListener implements ActionListener {

    final MainFrame owner;

    OpenTemplateListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.openTemplate( event );

    }

}
