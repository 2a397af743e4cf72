/*
 * A combo box that also carries a javax.swing.text.Position, so it can be handled and sorted as a
 * PositionedComponent.
 */
package obnolin;

import javax.swing.JComboBox;
import javax.swing.text.Position;

public class PositionComboBox extends JComboBox implements PositionedComponent {
	Position position;
	boolean active = true;

	public void setPosition(Position pos) {
		this.position = pos;
	}

	public Position getPosition() {
		return position;
	}
}
