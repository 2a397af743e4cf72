/*
 * On mouse press, inserts a note placeholder at the caret and selects the word Note, so typing
 * replaces it.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.BadLocationException;

class InsertNoteMouseAdapter
		extends MouseAdapter
{
	
	final HomeInspectorPanel editor;
	
	InsertNoteMouseAdapter(HomeInspectorPanel homeInspectorPanel)
	{
		editor = homeInspectorPanel;
	}
	
	public void mousePressed( MouseEvent me )
	{
		try
		{
			int start = editor.commentTextPane.getCaretPosition();
			
			editor.getTextPane().getDocument().insertString(start,
					"[[Note]]", null);
			
			// Offsets 2 to 6 from start cover the four letters between the brackets; with the
			// caret at 0, the selection is 2 to 6.
			editor.getTextPane().select(start + 2, start + 6);
			
		}
		catch (BadLocationException e)
		{
			Localizer.debugLog("Error inserting note");
		}
		
	}
}
