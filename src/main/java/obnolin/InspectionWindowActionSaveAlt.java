/*
 * Action listener that also forwards each event to saveInspection on the held MainFrame, like
 * InspectionWindowActionSave.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InspectionWindowActionSaveAlt implements ActionListener {
  final MainFrame Hie;

  InspectionWindowActionSaveAlt(final MainFrame hie) {
    this.Hie = hie;
  }

  public void actionPerformed(final ActionEvent actionEvent) {
    Hie.saveInspection(actionEvent);
  }
}
