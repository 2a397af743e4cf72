/*
 * Forwards each action event unchanged to the owning main frame's showDesigner method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DesignerListener implements ActionListener {

    final MainFrame owner;

    DesignerListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showDesigner( event );

    }

}
