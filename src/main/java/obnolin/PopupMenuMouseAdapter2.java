/*
 * Shows the owner's document popup menu at the point of any mouse press, whichever button was
 * used.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMenuMouseAdapter2 extends MouseAdapter {

    final MainFrame owner;

    PopupMenuMouseAdapter2( MainFrame frame ) {

        super();

        owner = frame;

    }

    @Override
    public void mousePressed(MouseEvent event) {

        // The coordinates are relative to the pressed component, which is the form JPopupMenu.show
        // expects.
        owner.documentPopup.show(event.getComponent(),
                event.getX(),
                event.getY());

    }

}
