/*
 * Starts a new ThreadedActionRunner thread for each action event, so the owner's handleMenuItem
 * runs off the Swing event thread.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ThreadedActionListener implements ActionListener {

    final MainFrame owner;

    public ThreadedActionListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed( final ActionEvent e ) {

        new ThreadedActionRunner( this, e ).start();

    }

}
