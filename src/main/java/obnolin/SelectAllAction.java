/*
 * Context-menu Select All: selects the target's whole text and records SELECT_ALL, which disables
 * Undo until the next Cut or Paste.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectAllAction extends AbstractAction
{
	
	SelectAllAction(EditContextMenuListener menuListener, String label)
	{
		super(label);
		this.owner = menuListener;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.lastAction = EditAction.SELECT_ALL;
		this.owner.target.selectAll();
	}

	final EditContextMenuListener owner;
	
	
}
