/*
 * Shows a formatted tooltip for black-list entries longer than 50 characters as the mouse moves
 * over them, and clears the tooltip for short entries or when locationToIndex returns -1.
 */
package obnolin;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DamageStatusBlackListMotionAdapter extends MouseMotionAdapter {

  final DamagePanel panel;

  DamageStatusBlackListMotionAdapter(DamagePanel panel) {
    this.panel = panel;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    int index = panel.damageStatusBlackList.locationToIndex(e.getPoint());
    if (index >= 0 && panel.damageStatusBlackVector.get(index).toString().length() > 50) {
      panel.damageStatusBlackList.setToolTipText(DamagePanel.getFormattedTip(panel.damageStatusBlackVector.get(index).toString()));
      super.mouseMoved(e);
    } else {
      panel.damageStatusBlackList.setToolTipText("");
    }
  }
}
