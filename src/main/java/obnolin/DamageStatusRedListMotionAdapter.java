/*
 * Shows a formatted tooltip for red-list entries longer than 50 characters while the mouse moves
 * over them, and clears it for short entries or when locationToIndex returns -1.
 */
package obnolin;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DamageStatusRedListMotionAdapter extends MouseMotionAdapter {

  final DamagePanel panel;

  DamageStatusRedListMotionAdapter(DamagePanel panel) {
    this.panel = panel;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    int index = panel.damageStatusRedList.locationToIndex(e.getPoint());
    if (index >= 0 && panel.damageStatusRedVector.get(index).toString().length() > 50) {
      panel.damageStatusRedList.setToolTipText(DamagePanel.getFormattedTip(panel.damageStatusRedVector.get(index).toString()));
      super.mouseMoved(e);
    } else {
      panel.damageStatusRedList.setToolTipText("");
    }
  }
}
