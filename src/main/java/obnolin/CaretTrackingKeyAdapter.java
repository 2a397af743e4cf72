/*
 * Keeps embedded components from staying stuck at document offset 0 when the user types at the
 * very start of the editor's comment text pane. The three handlers share two flags on the editor
 * and rely on the order in which a keystroke arrives: pressed, then typed, then released.
 * keyPressed sets pending when the caret is at 0, and keyTyped sets photoChanged. keyReleased acts
 * only when both are set: it moves each component whose Position offset is 0 to the current caret
 * offset, then clears both flags. Every handler also logs the offsets of all components.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.Position;

class CaretTrackingKeyAdapter
		extends KeyAdapter
{
	
	/**
	 * Editor whose commentTextPane, components list and pending/photoChanged flags these handlers
	 * read and write.
	 */
	final HomeInspectorPanel editor;
	
	CaretTrackingKeyAdapter(HomeInspectorPanel homeInspectorPanel)
	{
		
		editor = homeInspectorPanel;
	}
	
	public void keyReleased( KeyEvent e )
	{
		Localizer.debugLog("----Key Released------");
		Localizer.debugLog(e.getKeyChar() + " pressed.");
		Localizer.debugLog("Current Caret Location: " + editor.commentTextPane.getCaretPosition());
		PositionedComponent comp;
		Position pos;
		
		for (int i = 0; i < editor.components.size(); i++)
		{
			comp = ((PositionedComponent) editor.components.get(i));
			pos = comp.getPosition();
			
			if (pos != null)
			{
				Localizer.debugLog("Position: " + pos.getOffset());
			}
			else
			{
				Localizer.debugLog("Position is null");
			}
		}
		
		
		// Both flags set means the key went down with the caret at 0 and produced a character.
		// Clearing pending first makes the move run at most once per keystroke.
		if (editor.pending && editor.photoChanged)
		{
			editor.pending = false;
			Localizer.debugLog("Carret is at 0 and key was pressed, " +
					"looking for components");
			PositionedComponent moving;
			
			for (int i = 0; i < editor.components.size(); i++)
			//if Component Position is 0 and the carret is not 0,
			//move it to 1.
			{
				
				moving = ((PositionedComponent) editor.components.get(i));
				pos = moving.getPosition();
				
				if (pos != null)
				{
					// Only components left at offset 0 while the caret has moved on are
					// re-anchored. Example: the caret is at 0 and the user types "a"; on release
					// the caret is at 1, so a component at offset 0 gets a new Position at 1.
					if (pos.getOffset() == 0 &&
							editor.commentTextPane.getCaretPosition() != 0)
					{
						Localizer.debugLog("Found Component at 0, caret is at " +
								"0 and a key was typed, moving to 1 or current caret " +
								"position.");
						
						// createPosition can throw for an offset outside the document; the trace
						// is printed and the component keeps its old Position.
						try
						{
							if (editor.commentTextPane.getCaretPosition() == 0)
							{
								moving.setPosition(editor.commentTextPane.getDocument()
											.createPosition(1));
							}
							else
							{
								moving.setPosition(editor.commentTextPane.getDocument()
											.createPosition(editor.commentTextPane.getCaretPosition()));
							}
						}
						catch (Exception e2)
						{
							e2.printStackTrace();
						}
						Localizer.debugLog("Moved to new Component Position: " +
								pos.getOffset());
						
					}
					
					
				}
			}
		}
		
		// photoChanged is reset on every release, so a typed character counts only for the release
		// that follows it.
		editor.photoChanged = false;
		
		for (int i = 0; i < editor.components.size(); i++)
		{
			comp = ((PositionedComponent) editor.components.get(i));
			pos = comp.getPosition();
			
			if (pos != null)
			{
				Localizer.debugLog("Component Position: " + pos.getOffset());
			}
			else
			{
				Localizer.debugLog("Position is null");
			}
		}
		
		// Also clears pending when no character was typed, for example an arrow key pressed at
		// offset 0, so the flag never carries over to a later keystroke.
		if (editor.pending)
		{
			editor.pending = false;
		}
		
		Localizer.debugLog("Comment Text:" + editor.commentTextPane.getText());
		Localizer.debugLog("--End Key Released---\n");
	}
	
	public void keyPressed( KeyEvent e )
	{
		Localizer.debugLog("\n--- Start Key Pressed ------");
		Localizer.debugLog("Caret Position When Key Pressed: " + editor.commentTextPane.getCaretPosition());
		
		
		// A caret at 0 on key-down marks the keystroke as a candidate for the component move in
		// keyReleased.
		if (editor.commentTextPane.getCaretPosition() == 0)
		{
			editor.pending = true;
		}
		Localizer.debugLog("--- End Key Pressed ------\n");
	}
	
	public void keyTyped( KeyEvent e )
	{
		Localizer.debugLog("--- Start Key Typed ------");
		Localizer.debugLog("A Key was typed: " + e.getKeyChar() +
				" , at Position: " + editor.commentTextPane.getCaretPosition());
		// Marks that a character was produced; keyReleased checks this flag together with pending.
		editor.photoChanged = true;
		PositionedComponent comp;
		Position pos;
		Localizer.debugLog("*COMPONENT POSITIONS*");
		for (int i = 0; i < editor.components.size(); i++)
		{
			comp = ((PositionedComponent) editor.components.get(i));
			pos = comp.getPosition();
			
			if (pos != null)
			{
				Localizer.debugLog("Component Position: " + pos.getOffset());
			}
			else
			{
				Localizer.debugLog("Position is null");
			}
		}
		Localizer.debugLog("*END COMPONENT POSITIONS*");
		Localizer.debugLog("--- End Key Typed ------");
	}
	
}
