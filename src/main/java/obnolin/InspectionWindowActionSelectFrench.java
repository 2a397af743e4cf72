/*
 * Action listener that forwards each event unchanged to selectFrench on the MainFrame passed to
 * its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionSelectFrench implements ActionListener {
  final MainFrame Hie;

  InspectionWindowActionSelectFrench(final MainFrame hie) {
    this.Hie = hie;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    Hie.selectFrench(actionEvent);
  }
}
