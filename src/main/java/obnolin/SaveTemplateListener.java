/*
 * Forwards each action event unchanged to the owning main frame's saveTemplate method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveTemplateListener implements ActionListener {

    final MainFrame owner;

    SaveTemplateListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.saveTemplate( event );

    }

}
