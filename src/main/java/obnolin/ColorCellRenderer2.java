/*
 * Draws each list cell as a blank swatch filled with the Color the cell holds; the selection and
 * focus flags are not used.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ColorCellRenderer2 extends JLabel implements ListCellRenderer {
final DamagePanel parent;
	
	public ColorCellRenderer2(final DamagePanel parent) {
		super();
		this.parent = parent;
		// A JLabel is transparent by default; without this the swatch color would never be
		// painted.
		setOpaque(true);
	}

	
	// Ignore background changes from outside; the renderer sets its own
	// color through setPaintBackgroundColor
	public void setBackground(Color c) {
	}

	public void setPaintBackgroundColor(Color c) {
		super.setBackground(c);
	}

	public Component getListCellRendererComponent(JList list, Object color,
			int index, boolean isSelected, boolean cellHasFocus) {
		// A single space gives the label a line of text, so the cell gets some height.
		setText(" ");
		setPaintBackgroundColor((Color) color);
		setForeground((Color) color);

		return this;
	}
	
}//end ColorCellRenderer
