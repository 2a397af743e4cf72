package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the cover page stationery file.
 */
class CoverBrowseListener implements ActionListener {
  final StationeryPanel panel;

  CoverBrowseListener(StationeryPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Delegates to the panel, which handles cancel and stores the chosen path.
    panel.chooseCoverPath(e);
  }
}
