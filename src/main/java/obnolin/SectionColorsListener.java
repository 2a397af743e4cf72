/*
 * Forwards each action event unchanged to the owning main frame's showSectionColors method and
 * holds only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SectionColorsListener implements ActionListener {

    final MainFrame owner;

    SectionColorsListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.showSectionColors( event );

    }

}
