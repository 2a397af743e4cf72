/*
 * Context-menu Paste: stores the target's whole text in clipboardText before pasting, so Undo can
 * restore it, and records PASTE, which makes Undo available.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasteAction extends AbstractAction
{
	
	
	PasteAction(EditContextMenuListener menuListener, String label)
	{
		super(label);
		this.owner = menuListener;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.lastAction = EditAction.PASTE;
		this.owner.clipboardText = this.owner.target.getText();
		this.owner.target.paste();
	}

	final EditContextMenuListener owner; 
}
