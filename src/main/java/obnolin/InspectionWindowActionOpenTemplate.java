/*
 * Action listener that forwards each event unchanged to openTemplate on the MainFrame passed to
 * its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionOpenTemplate implements ActionListener {
  final MainFrame Hie;

  InspectionWindowActionOpenTemplate(final MainFrame hie) {
    this.Hie = hie;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    Hie.openTemplate(actionEvent);
  }
}
