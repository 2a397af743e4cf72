package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Must be built with a non-null contact panel, or every action event throws.
 */
class EventForwarder implements ActionListener {

    final ContactPanel panel;

    EventForwarder(final ContactPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        //Forwards the action event to the contact panel.
        panel.handleAction(event);
    }
}
