/*
 * Action listener that forwards each event unchanged to openClient on the MainFrame passed to its
 * constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionOpenClient implements ActionListener {
  final MainFrame Hie;

  InspectionWindowActionOpenClient(final MainFrame hie) {
    this.Hie = hie;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    Hie.openClient(actionEvent);
  }
}
