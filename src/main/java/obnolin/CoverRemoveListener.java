/*
 * Passes clicks on the cover Remove button to the stationery panel, which clears the saved cover
 * stationery path.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CoverRemoveListener implements ActionListener {
  final StationeryPanel panel;

  CoverRemoveListener(StationeryPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.clearCoverPath(e);
  }
}
