/*
 * Action that inserts a serial placeholder tag at the caret of the editor's text pane and returns
 * focus to it.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;

class InsertSerialAction
		extends AbstractAction
{
	
	final HomeInspectorPanel editor;
	
	InsertSerialAction(HomeInspectorPanel homeInspectorPanel, String s)
	{
		super(s);
		editor = homeInspectorPanel;
	}
	
	public void actionPerformed( ActionEvent e )
	{
		try
		{
			editor.getTextPane().getDocument().insertString(editor.commentTextPane.getCaretPosition(),
					"[[SolbeRex Serial]]", null);
		}
		catch (BadLocationException e1)
		{
			
		}
		// Focus is requested even when the insert failed; a BadLocationException is ignored
		// without logging.
		editor.getTextPane().requestFocus();
	}
	
}
