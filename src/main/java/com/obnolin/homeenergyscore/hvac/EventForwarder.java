/*
 * Routes each Swing action event it receives to the handleAction method of the DesignCanvas2
 * window given when it was built.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventForwarder implements ActionListener {
    final DesignCanvas2 window;
    EventForwarder (DesignCanvas2 designCanvas) {
        this.window = designCanvas;
    }
    @Override
    public void actionPerformed(ActionEvent thisEvent) {
        window.handleAction (thisEvent);
    }
}
