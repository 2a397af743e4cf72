/*
 * A JList over the given vector that moves tooltips upward when the mouse is near the bottom edge.
 */
package obnolin;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JList;

class DamageStatusTooltipList extends JList {
	final DamagePanel parent;
	
	DamageStatusTooltipList(final DamagePanel parent, Vector questionDamageStatusVector) {
		super(questionDamageStatusVector);
		this.parent = parent;
	}
	
	
	public Point getToolTipLocation(MouseEvent evt)
	 {
		// For example, with the list at y 0, a height of 300 and the mouse at y 250, the gap is
		// 50, so the tooltip shows at y 150. Null keeps Swing's default position.
		if (parent.damageStatusList.getLocation().getY() + parent.damageStatusList.getHeight() - evt.getPoint().y < 100)
		 return new Point(evt.getPoint().x, evt.getPoint().y-100); // 100 is a pixel height to go up
		else return null ;

	 }
	
}//end DamageStatusTooltipList
