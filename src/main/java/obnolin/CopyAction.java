/*
 * Context-menu Copy: records COPY as the last action, which keeps Undo disabled, and copies the
 * target's selection to the system clipboard.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopyAction extends AbstractAction
{
	
	
	CopyAction(EditContextMenuListener menuListener, String label)
	{
		super(label);
		this.owner = menuListener;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.lastAction = EditAction.COPY;
		this.owner.target.copy();
	}

	final EditContextMenuListener owner;
	
	
	
}
