/*
 * On mouse press, inserts a caption placeholder at the caret and selects the word Caption, so
 * typing replaces it.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.BadLocationException;

class InsertCaptionMouseAdapter
		extends MouseAdapter
{
	
	final HomeInspectorPanel editor;
	
	InsertCaptionMouseAdapter(HomeInspectorPanel homeInspectorPanel)
	{
		editor = homeInspectorPanel;
	}
	
	
	public void mousePressed( MouseEvent me )
	{
		try
		{
			int start = editor.commentTextPane.getCaretPosition();
			
			editor.getTextPane().getDocument().insertString(start,
					"[[Caption]]", null);
			
			// start + 2 skips "[[" and start + 9 stops before "]]". With the caret at 5,
			// characters 7 to 14 are selected: the seven letters of Caption.
			editor.getTextPane().select(start + 2, start + 9);
			
		}
		catch (BadLocationException e2)
		{
			Localizer.debugLog("Error inserting note");
		}
		
	}
}
