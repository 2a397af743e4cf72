/*
 * A focus listener with two empty callbacks, usable wherever a FocusListener is required without
 * changing behaviour.
 */
package obnolin;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EmptyFocusListener implements FocusListener {

    final MainFrame owner;

    EmptyFocusListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void focusGained(FocusEvent event) {

        // Intentionally empty.

    }

    @Override
    public void focusLost(FocusEvent event) {

        // Intentionally empty.

    }

}
