/*
 * Writes the action command of each action event it receives to the debug log.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionCommandLogger implements ActionListener {
  @Override
  public void actionPerformed(ActionEvent ae) {
    Localizer.debugLog(ae.getActionCommand());
  }
}
