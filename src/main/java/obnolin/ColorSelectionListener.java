/*
 * Applies the color chosen in the combo box as the foreground of the editor's text pane, then
 * returns focus to the pane so typing can continue.
 */
package obnolin;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ColorSelectionListener
		implements ActionListener
{
	
	final JComboBox combo;
	final HomeInspectorPanel editor;
	
	ColorSelectionListener(HomeInspectorPanel homeInspectorPanel, JComboBox jcombobox)
	{
		editor = homeInspectorPanel;
		combo = jcombobox;
	}
	
	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed( ActionEvent arg0 )
	{
		// The cast expects every combo item to be a Color; any other item throws
		// ClassCastException.
		editor.getTextPane().setForeground((Color) combo.getSelectedItem());
		editor.getTextPane().requestFocus();
	}
	
}
