/*
 * Sets the list's tooltip to a formatted form of the hovered material's text when that text is
 * longer than 50 characters, and to an empty string otherwise.
 */
package obnolin;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TooltipMouseMotionAdapter extends MouseMotionAdapter {

	final SelectionPanel sp;

	TooltipMouseMotionAdapter(SelectionPanel sp) {
		this.sp = sp;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int index = sp.list.locationToIndex(e.getPoint());
		if (index >= 0 && sp.materialTypes.get(index).toString().length() > 50) {
			sp.list.setToolTipText(DamagePanel.getFormattedTip(sp.materialTypes.get(index).toString()));
			super.mouseMoved(e);
		} else {
			sp.list.setToolTipText("");
		}
	}
}
