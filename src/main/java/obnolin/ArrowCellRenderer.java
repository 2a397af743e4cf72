/*
 * Draws each cell it renders as a white panel holding a right-arrow image instead of the cell
 * value. The focused cell gets the selected-arrow image.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ArrowCellRenderer extends DefaultTableCellRenderer
{
	static ImageIcon selectedArrowIcon;
	static ImageIcon arrowIcon;
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// 1. Call the super to get the default cell
		
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// Both icons load from the classpath on the first render. They are static, so every
		// renderer instance shares one pair.
		if(selectedArrowIcon == null)
		{
			selectedArrowIcon = new ImageIcon(this.getClass().getResource("/obnolin/images/right_arrow_selected.png"));
			arrowIcon = new ImageIcon(this.getClass().getResource("/obnolin/images/right_arrow.png"));
		}
		
		
		Localizer.debugLog("Setting custom cell renderer for (" + row + "," + column + ")");

		// A new panel is built on each call, and the superclass component is not returned.
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		if(hasFocus)
		{
			panel.add(new JLabel(selectedArrowIcon));
		}
		else
		{
			panel.add(new JLabel(arrowIcon));
		}
		
		return panel;
	}
}
