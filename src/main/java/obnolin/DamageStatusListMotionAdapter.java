/*
 * Shows a formatted tooltip for entries of the main damage list longer than 50 characters, and
 * clears it for short entries or when locationToIndex returns -1.
 */
package obnolin;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DamageStatusListMotionAdapter extends MouseMotionAdapter {

  final DamagePanel panel;

  DamageStatusListMotionAdapter(DamagePanel panel) {
    this.panel = panel;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    int index = panel.damageStatusList.locationToIndex(e.getPoint());
    if (index >= 0 && panel.damageStatusVector.get(index).toString().length() > 50) {
      panel.damageStatusList.setToolTipText(DamagePanel.getFormattedTip(panel.damageStatusVector.get(index).toString()));
      super.mouseMoved(e);
    } else {
      panel.damageStatusList.setToolTipText("");
    }
  }
}
