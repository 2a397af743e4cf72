/*
 * Forwards each action event unchanged to the owning main frame's printReport method and holds
 * only that frame.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintReportListener implements ActionListener {

    final MainFrame owner;

    PrintReportListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.printReport( event );

    }

}
