/*
 * Window listener that passes the windowClosing event to onWindowClose on the held MainFrame; the
 * WindowAdapter defaults ignore all other window events.
 */
package obnolin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing to the main frame.
 * 
 * 
 */
class InspectionWindowCloseListener extends WindowAdapter {
    final MainFrame Hie;

    InspectionWindowCloseListener(final MainFrame hie) {
        this.Hie = hie;
    }

    public void windowClosing(final WindowEvent we) {
        Hie.onWindowClose(we);
    }
}
