package obnolin;

import java.awt.event.ActionEvent;

/**
 * A thread that calls the listener owner's handleMenuItem with one captured event; any Swing
 * components it touches are reached from outside the event dispatch thread.
 */
class ThreadedActionRunner extends Thread {

    final ThreadedActionListener source;
    final ActionEvent event;

    ThreadedActionRunner( ThreadedActionListener listener, ActionEvent actionEvent ) {

        source = listener;
        event = actionEvent;

    }

    @Override
    public void run() {

        source.owner.handleMenuItem( event );

    }

}
