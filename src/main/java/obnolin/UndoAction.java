/*
 * Context-menu Undo: clears the target and inserts the snapshot saved by the last Cut or Paste,
 * which restores the text as it was before that action. It then records UNDO, so only one step can
 * be undone.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UndoAction extends AbstractAction
{
	
	
	UndoAction(EditContextMenuListener menuListener, String label)
	{
		super(label);
		this.owner = menuListener;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.target.setText("");
		this.owner.target.replaceSelection(this.owner.clipboardText);
		this.owner.lastAction = EditAction.UNDO;
	}

	
	final EditContextMenuListener owner;
	
	
	
}
