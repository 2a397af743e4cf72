/*
 * Passes each action event, together with its owning frame, to MainFrame's static dispatchAction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerDelegateListener implements ActionListener {

    final MainFrame owner;

    OwnerDelegateListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        MainFrame.dispatchAction(owner, event);

    }

}
