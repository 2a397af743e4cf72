/*
 * The shared type for components tied to a document Position: access to the position plus the
 * Swing methods callers use on them, such as naming, sizing and setting a selected value.
 */
package obnolin;

import java.awt.Dimension;

import javax.swing.text.Position;

public interface PositionedComponent {
	
	public void setPosition(Position pos);

	public Position getPosition();
	
	public void setName(String name);
	
	public String getName();
	
	public Dimension getPreferredSize();
	
	public void setMaximumSize(Dimension d);

	public void setSelectedItem(Object value);

}
